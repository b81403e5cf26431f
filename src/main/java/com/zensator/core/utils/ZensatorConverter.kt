/*
 * Converts density-independent pixels to pixels with the context's display metrics, truncating to
 * Int; the Int overload widens to Float and takes the same path.
 */
package com.zensator.core.utils

import android.content.Context
import android.util.TypedValue

/** Unit conversions for Zensator views. */
object ZensatorConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
