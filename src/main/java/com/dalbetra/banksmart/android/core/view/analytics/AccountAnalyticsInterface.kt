package com.dalbetra.banksmart.android.core.view.analytics

/**
 * An account chart that the screen holding it can point at another account without recreating it
 * (StatementAnalyticsFragment, the accounts' AccountAnalyticsFragment).
 */
interface AccountAnalyticsInterface {
    fun refreshAccount(accountNumber: String)
}
