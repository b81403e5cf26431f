package com.dalbetra.banksmart.android.core.view.analytics

/**
 * The dashboard's statement chart under the mini statement: the statement chart of the account in
 * the "accountNumber" argument, fetched as the dashboard's analytics (not the accounts' one).
 */
open class MiniStatementAnalyticsFragment : StatementAnalyticsFragment() {

    companion object {
        @JvmStatic
        fun getInstance(): MiniStatementAnalyticsFragment = MiniStatementAnalyticsFragment()
    }
}
