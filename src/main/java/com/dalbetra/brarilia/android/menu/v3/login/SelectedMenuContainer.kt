/*
 * Keeps one process-wide selected menu and an open flag, shared by every caller of this singleton.
 */
package com.dalbetra.brarilia.android.menu.v3.login

import com.dalbetra.banksmart.android.core.domain.model.Menu

object SelectedMenuContainer {
    private var openMenu: Boolean = false
    private var selectedMenu: Menu = Menu()

    fun clearData() {
        selectedMenu = Menu()
        openMenu = false
    }

    fun openMenu(openMenu: Boolean) {
        this.openMenu = openMenu
    }

    fun selectedMenu(menu: Menu) {
        selectedMenu = Menu()
        selectedMenu = menu
    }

    fun openMenu(): Pair<Boolean, Menu> {
        // When the stored code is empty, the flag is ignored and the result is false with a new
        // Menu().
        return if(selectedMenu.code.isNotEmpty()) {
            Pair(openMenu, selectedMenu)
        } else {
            Pair(false, Menu())
        }
    }
}
