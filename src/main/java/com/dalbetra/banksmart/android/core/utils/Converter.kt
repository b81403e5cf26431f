package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import kotlin.math.roundToInt

/**
 * Unit and version conversions.
 */
object Converter {

    /**
     * Density-independent pixels to pixels of the context's screen; 16 dp is 48 px at density 3.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        val density = (context?.resources ?: AppResources.resources).displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * The app version as one whole number, the same way menu versions are read: dots are
     * stripped, so "1.2.3" becomes 123. A version that does not parse is 0.
     */
    @JvmStatic
    fun getAppVersion(buildNumber: String?): Int =
        buildNumber.orEmpty().split(".").joinToString("").toIntOrNull() ?: 0
}
