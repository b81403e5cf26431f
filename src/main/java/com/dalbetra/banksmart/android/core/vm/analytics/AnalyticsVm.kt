/*
 * Loads analytics for the dashboard and for a single account, and holds both the fetched figures
 * and the figures actually shown. Fetched balances, income and expense go into the *Value fields.
 * The display fields openingBalance, closingBalance, currencyCode, income and expense are written
 * only by hideBalance and showBalance, so fetched numbers reach the display only after showBalance
 * runs. Each fetch runs on an IO thread, posts its result on the main thread and is added to
 * disposables. Failures and unsuccessful responses set chartDataNotAvailable to true.
 */
package com.dalbetra.banksmart.android.core.vm.analytics

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.analytics.AnalyticsDataUc
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.domain.model.TransactionAxisInfo
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnalyticsVm(private val analyticsDataUc: AnalyticsDataUc) : BaseVm() {

    val openingBalanceValue = MutableLiveData<String>()
    val closingBalanceValue = MutableLiveData<String>()

    val openingBalance = MutableLiveData<String>()
    val closingBalance = MutableLiveData<String>()

    val accountAnalyticsDataList = MutableLiveData<List<TransactionAxisInfo>>()
    val dashboardAnalyticsDataList = MutableLiveData<List<TransactionAxisInfo>>()

    val dashboardAnalyticsData = MutableLiveData<AnalyticsData>()

    val analyticsData = MutableLiveData<AnalyticsData>()

    /**
     * Each result of hasAnalyticsData() is posted as a new Event, including false when the check
     * fails.
     */
    val hasAnalyticsData = SingleLiveEvent<Event<Boolean>>()
    val showChartLabels = MutableLiveData<Boolean>()
    val chartDataNotAvailable = MutableLiveData<Boolean>()

    val currencyCodeValue = MutableLiveData<String>()
    val incomeValue = MutableLiveData<String>()
    val expenseValue = MutableLiveData<String>()

    val currencyCode = MutableLiveData<String>()
    val income = MutableLiveData<String>()
    val expense = MutableLiveData<String>()

    /**
     * Display fields start as "N/A". currencyCodeValue starts as "NPR", and none of the fetches
     * here change it, so showBalance copies "NPR" into currencyCode unless another caller sets it.
     */
    init {
        openingBalance.value = "N/A"
        closingBalance.value = "N/A"
        openingBalanceValue.value = "N/A"
        closingBalanceValue.value = "N/A"
        currencyCodeValue.value = "NPR"
        incomeValue.value = "N/A"
        expenseValue.value = "N/A"
        currencyCode.value = "N/A"
        income.value = "N/A"
        expense.value = "N/A"
    }

    fun fetchDashboardAnalyticsData(accountNumber: String) {
        disposables.add(
            analyticsDataUc.getDashboardAnalyticsData(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful response clears chartDataNotAvailable and fills the
                    // dashboard chart; this path leaves the balance, income and expense fields
                    // untouched.
                    if (it.isSuccess) {
                        chartDataNotAvailable.value = false
                        dashboardAnalyticsData.value = it
                        dashboardAnalyticsDataList.value = it.dailyBalances
                    } else {
                        chartDataNotAvailable.value = true
                    }
                }, {
                    // localizedMessage can be null for some throwables, so the throwable itself
                    // is logged.
                    Logger.error(it)

                    chartDataNotAvailable.value = true
                })
        )
    }

    fun getAccountAnalyticsData(accountNumber: String?) {
        disposables.add(analyticsDataUc.getAccountAnalyticsData(accountNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    // With no daily balances, the chart list keeps its previous value and
                    // chartDataNotAvailable is set, yet the balances, income and expense below are
                    // still stored.
                    if (!it.dailyBalances.isEmpty()) {
                        accountAnalyticsDataList.value = it.dailyBalances
                    } else {
                        chartDataNotAvailable.value = true
                    }
                    openingBalanceValue.value = it.openingBalance
                    closingBalanceValue.value = it.closingBalance
                    analyticsData.value = it

                    incomeValue.value = it.income
                    expenseValue.value = it.expense

                } else {
                    chartDataNotAvailable.value = true
                }
            }, {
                // The error path masks the display fields but leaves the *Value fields as they
                // were, so a later showBalance shows the last fetched figures.
                Logger.error(it)

                chartDataNotAvailable.value = true
                hideBalance()
            }))
    }

    fun hasAnalyticsData() {
        disposables.add(
            analyticsDataUc.hasAnalyticsData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hasAnalyticsData.value = Event(it)
                }, {
                    Logger.error(it)
                    hasAnalyticsData.value = Event(false)
                })
        )
    }

    /**
     * Masks the display fields with fixed placeholders and does not touch the *Value fields, which
     * is what lets showBalance restore them.
     */
    fun hideBalance() {
        openingBalance.value = "XXX.XX"
        closingBalance.value = "XXX.XX"

        currencyCode.value = "XXX"
        income.value = "XXX"
        expense.value = "XXX"
    }

    fun showBalance() {
        openingBalance.value = openingBalanceValue.value
        closingBalance.value = closingBalanceValue.value

        currencyCode.value = currencyCodeValue.value
        // Only income and expense go through AmountFormatUtil; the opening and closing balances
        // are copied exactly as fetched.
        income.value = AmountFormatUtil.formatAmount(incomeValue.value)
        expense.value = AmountFormatUtil.formatAmount(expenseValue.value)
    }
}
