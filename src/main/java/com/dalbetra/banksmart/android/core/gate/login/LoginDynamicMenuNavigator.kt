package com.dalbetra.banksmart.android.core.gate.login

import com.dalbetra.banksmart.android.core.domain.model.Menu

/**
 * A screen of the logged-out layout that takes the user to login before the chosen menu.
 */
interface LoginDynamicMenuNavigator {
    fun routeToLogin(menu: Menu)
}
