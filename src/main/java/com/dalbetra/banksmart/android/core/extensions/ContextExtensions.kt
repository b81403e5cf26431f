package com.dalbetra.banksmart.android.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.ResourceUtils

/**
 * Density-independent pixels to pixels: 16.dp(context).
 */
fun Int.dp(context: Context): Int = Converter.dpToPx(context, this)

/**
 * Density-independent pixels to pixels, unrounded: 16f.dp(context).
 */
fun Float.dp(context: Context): Float = this * context.resources.displayMetrics.density

/**
 * The colour that the context's theme gives [attr].
 */
@ColorInt
fun Context.colorFromTheme(@AttrRes attr: Int): Int =
    ResourceUtils.getColorFromThemeAttributes(this, attr)

@ColorInt
fun Context.colorFor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * The drawable that the theme gives [drawableAttr], tinted with the theme's colour [tintAttr].
 */
fun Context.themeTintedDrawableFromTheme(@AttrRes drawableAttr: Int, @AttrRes tintAttr: Int): Drawable? {
    val drawable = ResourceUtils.getDrawableFromThemeAttributes(this, drawableAttr) ?: return null
    val wrapped = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTint(wrapped, colorFromTheme(tintAttr))
    return wrapped
}
