/*
 * Wraps one Menu as an ImageView-to-Unit function that tints its icon. A case-insensitive match on
 * EC or ESEWA sets a fixed colour filter with alpha 100 of 255, and any other code falls back to
 * tintWithActionColor.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_row_view

import android.graphics.Color
import android.widget.ImageView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor

internal class DynamicItemRowLinearDescriptiveViewHolderBind1(private val item: Menu): Function1<ImageView, Unit> {

    override fun invoke(imageView: ImageView) {
        if(item.code.equals("EC", true) || item.code.equals("ESEWA", true)){
            imageView.setColorFilter(
                Color.argb(100, 65, 161, 36)
            )
        } else {
            imageView.tintWithActionColor()
        }
    }
}
