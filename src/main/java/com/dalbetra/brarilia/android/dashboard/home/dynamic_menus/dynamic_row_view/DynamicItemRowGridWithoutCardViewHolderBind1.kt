/*
 * Bound to a single Menu and callable on an ImageView, it colours the icon. For the codes EC or
 * ESEWA in any letter case it applies a fixed colour filter with alpha 100 of 255, and otherwise
 * it calls tintWithActionColor.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_row_view

import android.graphics.Color
import android.widget.ImageView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor

internal class DynamicItemRowGridWithoutCardViewHolderBind1(private val item: Menu) :
    Function1<ImageView, Unit> {

    override fun invoke(imageView: ImageView) {
        if (item.code.equals("EC", true) || item.code.equals("ESEWA", true)) {
            imageView.setColorFilter(
                Color.argb(100, 65, 161, 36)
            )
        } else {
            imageView.tintWithActionColor()
        }
    }
}
