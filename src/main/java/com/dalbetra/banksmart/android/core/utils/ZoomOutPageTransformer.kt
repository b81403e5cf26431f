package com.dalbetra.banksmart.android.core.utils

import com.dalbetra.banksmart.android.core.pagertransformation.ZoomOutTransformation

/**
 * The zoom-out page transformer of core.pagertransformation, under the name the onboarding pager
 * uses.
 */
class ZoomOutPageTransformer : ZoomOutTransformation()
