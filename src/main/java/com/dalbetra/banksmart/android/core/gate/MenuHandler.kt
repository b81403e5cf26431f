package com.dalbetra.banksmart.android.core.gate

import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * A screen that opens a menu itself instead of through the router.
 */
interface MenuHandler {
    fun handleMenu(menu: Menu)
}
