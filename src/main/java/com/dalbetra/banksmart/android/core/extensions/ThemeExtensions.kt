package com.dalbetra.banksmart.android.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Density-independent pixels to pixels: dp(16, context).
 */
fun dp(value: Int, context: Context): Int = Converter.dpToPx(context, value)

@ColorInt
fun colorFromTheme(context: Context, @AttrRes attr: Int): Int =
    ResourceUtils.getColorFromThemeAttributes(context, attr)

/**
 * The resource (a style, such as a text appearance) that the theme gives [attr].
 */
fun resolveThemeAttribute(context: Context, @AttrRes attr: Int): Int =
    ResourceUtils.getResolvedThemeAttribute(context, attr)

fun drawableFor(context: Context, @DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(context, drawableRes)!!
