/*
 * Wraps a Menu in an (ImageView) -> Unit function that tints any given image through tintMenu with
 * the menuIconColor theme attribute.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links

import android.widget.ImageView
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.brarilia.android.dashboard.R

internal class MenuIconTintAction(private val menu: Menu) : (ImageView) -> Unit {
    override fun invoke(tintMenuCompat: ImageView) {
        tintMenuCompat.tintMenu(menu, R.attr.menuIconColor)
    }
}
