package com.dalbetra.brarilia.android.accounts.my_account_curve_bg

/**
 * An accounts screen that loads its account data when asked.
 */
interface AccountDataFetchingController {
    fun dataFetching()
}
