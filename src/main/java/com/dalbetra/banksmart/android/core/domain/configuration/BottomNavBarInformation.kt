package com.dalbetra.banksmart.android.core.domain.configuration

/**
 * The bottom navigation bar of one screen group ("LOGIN", "ACCOUNT_DASHBOARD",
 * "NON_ACCOUNT_DASHBOARD"): how many items it holds and at which index the FAB item sits.
 * The defaults match BaseBottomNavigationActivity's own (5 items, FAB at index 2).
 */
data class BottomNavBarInformation(
    val totalBottomNavigationItems: Int = 5,
    val fabButtonMenuPosition: Int = 2
)
