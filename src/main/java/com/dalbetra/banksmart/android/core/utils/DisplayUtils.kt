package com.dalbetra.banksmart.android.core.utils

import android.content.Context

/**
 * Sizes that depend on the screen.
 */
object DisplayUtils {

    private const val GRID_CELL_WIDTH_DP = 90

    /**
     * How many grid cells of about 90 dp fit across the screen, at least 3 and at most 4 on a
     * phone, more on a tablet.
     */
    @JvmStatic
    fun getChildSpan(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        return (widthDp / GRID_CELL_WIDTH_DP).toInt().coerceAtLeast(3)
    }
}
