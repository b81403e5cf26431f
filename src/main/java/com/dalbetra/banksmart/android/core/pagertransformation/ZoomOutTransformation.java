package com.dalbetra.banksmart.android.core.pagertransformation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that scales pages between 100% and 65% and fades them between fully opaque and
 * 30% alpha, depending on distance from the centre.
 */
public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0f);

        } else if (position <= 1) { // [-1,1]
            // Shrink and fade the page as it moves away from the center
            page.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            // Scale drops linearly with distance but is clamped at MIN_SCALE, so at position 0.5
            // it is 0.65 rather than 0.5.
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            // Alpha is clamped at MIN_ALPHA, so a page at position 0.8 shows at 0.3, not 0.2.
            page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
