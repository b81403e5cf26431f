package com.dalbetra.brarilia.android.accounts

/**
 * One row of the expandable account lists: its group and child positions and the account it
 * shows (a bank, card, fixed deposit or loan account).
 */
data class MyAccountData(
    val groupPosition: Int,
    val childPosition: Int,
    val accountData: Any
)
