package com.dalbetra.banksmart.android.core.pagertransformation

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Pages leaving to the left slide away as usual; pages leaving to the right stay in place,
 * fade out and shrink to 75%, so the next page seems to come from beneath.
 */
class DepthPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        when {
            position < -1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1 -> {
                page.alpha = 1 - position
                page.translationX = pageWidth * -position
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> page.alpha = 0f
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
