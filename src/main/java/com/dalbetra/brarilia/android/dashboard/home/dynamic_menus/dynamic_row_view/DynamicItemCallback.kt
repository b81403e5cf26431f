package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_row_view

import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * Told when a menu of a dynamic menu group is tapped.
 */
interface DynamicItemCallback {
    fun onCategoryClicked(category: Menu)
}
