package com.dalbetra.brarilia.android.menu

/**
 * What the home screen that hosts the main menu opens for the menu: the customer's accounts and
 * scan to pay.
 */
interface HomeContract {
    fun openMyAccount()
    fun openScan2Pay()
}
