/*
 * Styles a TabLayout's tab views directly. Both helpers take the layout's first child as the strip
 * holding one view per tab and change those views. They therefore act only on tabs that already
 * exist and have to run again after tabs are added.
 */
package com.dalbetra.banksmart.android.core.utils

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout

/**
 * Two-tab switches drawn as one segmented control: the first tab gets [leftBg], the last tab
 * [rightBg].
 */
object TabLayoutUtils {

    @JvmStatic
    fun setTabBG(tabLayout: TabLayout, @DrawableRes leftBg: Int, @DrawableRes rightBg: Int) {
        // A layout whose first child is missing or is not a ViewGroup is left unchanged.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val count = tabStrip.childCount
        if (count == 0) return
        tabStrip.getChildAt(0).background = ContextCompat.getDrawable(tabLayout.context, leftBg)
        // With one tab, only the left background is set; with three or more, the middle tabs keep
        // the background they had.
        if (count > 1) {
            tabStrip.getChildAt(count - 1).background =
                ContextCompat.getDrawable(tabLayout.context, rightBg)
        }
    }
}

/**
 * Margins in dp around each tab of the strip.
 */
fun TabLayout.updateTabMargins(start: Int, top: Int, end: Int, bottom: Int = 0) {
    val tabStrip = getChildAt(0) as? ViewGroup ?: return
    for (i in 0 until tabStrip.childCount) {
        val tab = tabStrip.getChildAt(i)
        val params = tab.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
        // Each value is converted on its own; e.g. 8 dp becomes 24 px at density 3.
        params.marginStart = Converter.dpToPx(context, start)
        params.topMargin = Converter.dpToPx(context, top)
        params.marginEnd = Converter.dpToPx(context, end)
        params.bottomMargin = Converter.dpToPx(context, bottom)
        tab.layoutParams = params
    }
    // Asks for one more layout pass, so the whole strip is measured again with the new margins.
    requestLayout()
}
