/*
 * Wraps one Menu for a quick-link cell: it resolves the icon to a URL or a drawable and decides
 * whether the cell uses curve styling. The menu is exposed through an ObservableField, and the
 * icon URL and label through LiveData. setImage loads the icon with Glide and uses the drawable as
 * the placeholder.
 */
package com.dalbetra.banksmart.android.core.vm.menu.quicklinks

import android.webkit.URLUtil
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowQuickLinksVm(menu: Menu, isCurveMenu: Boolean) : BaseVm() {
    @JvmField
    val menu = ObservableField<Menu>()
    val image = MutableLiveData<String>()
    @JvmField
    val imageLabel = MutableLiveData<String>()

    @JvmField
    val mIsCurveMenu = MutableLiveData<Boolean>()

    init {
        var menu = menu
        // A valid URL is used as is; a zero iconId becomes the platform gallery icon on a copied
        // Menu, and any other iconId is kept.
        if (menu.icon.isNotEmpty() && URLUtil.isValidUrl(menu.icon))
            image.value = menu.icon
        else if (menu.iconId == 0) {
            iconId = android.R.drawable.ic_menu_gallery
            menu = menu.copy(iconId = iconId)
        } else iconId = menu.iconId

        // ESEWA always gets curve style, and any other code takes isCurveMenu. The ADD check below
        // then also forces curve style, so code "add" with isCurveMenu false ends up true.
        if (menu.code == "ESEWA") {
            mIsCurveMenu.value = true
        } else {
            mIsCurveMenu.value = isCurveMenu
        }

        if (menu.code.equals("ADD", ignoreCase = true)) {
            mIsCurveMenu.value = true
        }

        this.menu.set(menu)
        imageLabel.value = menu.name
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance and is overwritten by
         * each non-URL menu.
         */
        private var iconId = 0
        @JvmStatic
        fun setImage(imageView: ImageView, menu: Menu) {
            Glide.with(imageView).load(menu.icon).placeholder(menu.iconId).into(imageView)
        }
    }
}
