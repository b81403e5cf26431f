/*
 * Variant of ListActivity that loads a row icon only when the menu icon is a non-empty, valid URL,
 * with menuPlaceholder as the fallback image; otherwise the row's image view is left unchanged.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.webkit.URLUtil
import com.dalbetra.banksmart.android.core.databinding.RowListItemBinding
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.manjushreefinance.R

class ListRouteToLoginActivity : ListActivity() {

    override fun loadMenuIcon(item: Menu, binding: RowListItemBinding) {
        if (item.icon.isNotEmpty()) {
            if (URLUtil.isValidUrl(item.icon)) binding.ivListItem.loadMenu(item, R.drawable.menuPlaceholder)
        }
    }
}
