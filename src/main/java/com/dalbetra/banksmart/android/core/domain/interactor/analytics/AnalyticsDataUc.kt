package com.dalbetra.banksmart.android.core.domain.interactor.analytics

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo
import io.reactivex.Observable

/**
 * Balance analytics of an account. The dashboard's figures are kept per account until clearData,
 * so the dashboard does not ask again each time it is shown.
 */
class AnalyticsDataUc(
    private val analyticsDataRepo: AnalyticsDataRepo,
    private val customerInfoUc: CustomerInfoUc,
) {
    private val dashboardData: MutableMap<String, AnalyticsData> = mutableMapOf()

    fun getDashboardAnalyticsData(accountNumber: String): Observable<AnalyticsData> {
        dashboardData[accountNumber]?.let { return Observable.just(it) }
        return analyticsDataRepo.getAnalyticsData(accountNumber).map {
            if (it.isSuccess) dashboardData[accountNumber] = it
            it
        }
    }

    fun getAccountAnalyticsData(accountNumber: String?): Observable<AnalyticsData> =
        analyticsDataRepo.getAnalyticsData(accountNumber.orEmpty())

    /**
     * Whether the customer's primary account (the one flagged "Y", else the first) has any daily
     * balances to chart.
     */
    fun hasAnalyticsData(): Observable<Boolean> =
        customerInfoUc.getCustomerInfo().take(1).flatMap { loginApi ->
            val account = loginApi.bankAccounts.firstOrNull { it.isAccountPrimary }
                ?: loginApi.bankAccounts.firstOrNull()
            if (account == null) Observable.just(false)
            else getDashboardAnalyticsData(account.accountNumber).map { it.isSuccess && it.dailyBalances.isNotEmpty() }
        }

    fun clearData() {
        dashboardData.clear()
    }
}
