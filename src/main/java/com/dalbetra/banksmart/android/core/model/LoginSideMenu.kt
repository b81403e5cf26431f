package com.dalbetra.banksmart.android.core.model

/**
 * One entry of the login page's side menu (LoginSideMenuVm): its label and the drawable resource
 * that shows beside it.
 */
data class LoginSideMenu(
    val name: String = "",
    val id: Int = 0
)
