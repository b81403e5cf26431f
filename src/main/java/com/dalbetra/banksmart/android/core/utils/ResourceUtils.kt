package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Colours, drawables and dimensions, read from resources or resolved from the context's theme.
 */
object ResourceUtils {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int =
        ContextCompat.getColor(context, colorRes)

    /**
     * The colour that the theme gives [attr], whether the attribute holds a colour or a colour
     * resource.
     */
    @JvmStatic
    @ColorInt
    fun getColorFromThemeAttributes(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return if (typedValue.resourceId != 0) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun getDrawableFromThemeAttributes(context: Context, @AttrRes attr: Int): Drawable? {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return drawable
    }

    /**
     * A dimension attribute of the theme, in pixels.
     */
    @JvmStatic
    fun getDimenFromThemeAttribute(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return TypedValue.complexToDimensionPixelSize(
            typedValue.data,
            context.resources.displayMetrics
        )
    }

    /**
     * The resource id that the theme gives [attr], such as a text appearance style.
     */
    @JvmStatic
    fun getResolvedThemeAttribute(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * A dimension resource in pixels.
     */
    @JvmStatic
    fun getDimenInt(context: Context, @DimenRes dimenRes: Int): Int =
        context.resources.getDimensionPixelSize(dimenRes)

    /**
     * A dimension resource in density-independent pixels.
     */
    @JvmStatic
    fun getDimenInDp(context: Context, @DimenRes dimenRes: Int): Int =
        (context.resources.getDimension(dimenRes) / context.resources.displayMetrics.density).toInt()
}
