/*
 * Applies or clears the theme's colorPrimary tint on icon ImageViews according to the menu
 * configuration's merchantIconTintCodes. Each method either sets an SRC_IN filter, which recolours
 * every opaque pixel with the primary colour, or sets the filter to null. Clearing it means a view
 * tinted by an earlier call shows its own colours again.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup

class IconTintUtils private constructor(private val mContext: Context) {

    fun merchantGroupTintIcon(imageView: ImageView, group: MerchantGroup) {
        // Groups with children are tinted whether or not their code is listed.
        if (group.isHasChildren || ApplicationConfiguration.getmBaseMenuConfig().merchantIconTintCodes.contains(
                group.code
            )
        ) {
            imageView.setColorFilter(
                ResourceUtils.getColorFromThemeAttributes(mContext, R.attr.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        } else{
            imageView.colorFilter = null
        }
    }

    fun tintIcon(imageView: ImageView, menuCode: String) {
        if (ApplicationConfiguration.getmBaseMenuConfig().merchantIconTintCodes.contains(menuCode)) {
            imageView.setColorFilter(
                ResourceUtils.getColorFromThemeAttributes(mContext, R.attr.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            imageView.colorFilter = null
        }
    }

    fun tintMenuIcon(imageView: ImageView, menu: Menu) {
        // The rule is inverted from the other methods: only M or MG menus (case-insensitive) whose
        // code is not listed stay untinted. Every other menu is tinted, including one with an
        // empty type.
        if (menu.menuType.isNotEmpty() && (menu.menuType.equals(
                "M",
                true
            ) || menu.menuType.equals("MG", true)) && !ApplicationConfiguration.getmBaseMenuConfig().merchantIconTintCodes.contains(
                menu.code
            )
        ) {
            imageView.colorFilter = null
        } else {
            imageView.setColorFilter(
                ResourceUtils.getColorFromThemeAttributes(mContext, R.attr.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
    }


    companion object {
        /**
         * Builds a new instance on every call; nothing is cached.
         */
        fun getInstance(context: Context) = IconTintUtils(context)
    }
}
