package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.view.View
import com.dalbetra.banksmart.android.core.R

/**
 * Gives a screen's container the background that the app theme sets (attribute mainBackground).
 */
class BackgroundUtils(private val context: Context) {

    fun setBackgroundDrawable(view: View) {
        val drawable = ResourceUtils.getDrawableFromThemeAttributes(context, R.attr.mainBackground)
        if (drawable != null) {
            view.background = drawable
        }
    }
}
