/*
 * Wraps one Menu for a circular row cell, choosing between a remote icon URL and a drawable
 * resource, and exposes the menu and its name as LiveData. The static helper loads the icon with
 * Glide and shows the drawable as the placeholder.
 */
package com.dalbetra.banksmart.android.core.vm.menu.quicklinks

import android.webkit.URLUtil
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowCircleListVm(menu: Menu) : BaseVm() {
    @JvmField
    val menu = MutableLiveData<Menu?>()
    val image = MutableLiveData<String>()
    @JvmField
    val imageLabel = MutableLiveData<String>()

    /**
     * A non-empty, valid URL goes to image and the menu stays unchanged. Otherwise a zero iconId
     * is replaced by the platform gallery icon on a copied Menu, so in this case this.menu always
     * carries a non-zero iconId.
     */
    init {
        var menu = menu
        if (menu.icon.isNotEmpty() && URLUtil.isValidUrl(menu.icon))
            image.value = menu.icon
        else if (menu.iconId == 0) {
            iconId = android.R.drawable.ic_menu_gallery
            menu = menu.copy(iconId = iconId)
        } else iconId = menu.iconId

        this.menu.value = menu
        imageLabel.value = menu.name
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by all instances and holds whatever the
         * most recent non-URL menu set.
         */
        private var iconId = 0
        @JvmStatic
        fun setCircleLinkImage(imageView: ImageView, menu: Menu) {
            Glide.with(imageView).load(menu.icon).placeholder(menu.iconId).into(imageView)
        }
    }
}
