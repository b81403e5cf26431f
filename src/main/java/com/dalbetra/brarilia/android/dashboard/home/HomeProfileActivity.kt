package com.dalbetra.brarilia.android.dashboard.home

/**
 * The logged-in home that AppController registers as HOME_ACTIVITY: the account dashboard with
 * the bottom navigation built from the server's ACCOUNT_BOTTOM menus.
 */
open class HomeProfileActivity : HomeActivity()
