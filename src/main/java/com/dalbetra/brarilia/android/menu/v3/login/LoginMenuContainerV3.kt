package com.dalbetra.brarilia.android.menu.v3.login

import com.dalbetra.brarilia.android.menu.v3.MenuContainerV3

/**
 * The menu container of the screens before login: it shows the public menus of its group.
 */
open class LoginMenuContainerV3 : MenuContainerV3() {

    override fun getMenus() {
        menuVm.getPublicMenuByGroupName(menuGroupType())
    }
}
