/*
 * Fetches the customer's mini statement when the feature flag allows and publishes the result
 * through two BehaviorSubjects. refresh() gets the account number from CustomerInfoUc, sends it to
 * MiniStatementRepo on the io scheduler, and splits the returned statements into all, deposit and
 * withdraw tab groups. UI subscribers share both subjects and receive the latest emission when
 * they subscribe. On an error, both subjects emit empty lists so observers still get a value.
 * Invoice history requests go straight to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.ministatement

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.MiniStatement
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.domain.repository.MiniStatementRepo
import com.dalbetra.banksmart.android.core.model.TabItemCustom
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.Logger

class MiniStatementUc  constructor(
        private val miniStatementRepo: MiniStatementRepo,
        private val customerInfoUc: CustomerInfoUc
) {
    /**
     * Holds the three tab groups in a fixed order (all, deposit, withdraw); BehaviorSubject
     * replays the last list to late subscribers.
     */
    var miniStatements = BehaviorSubject.create<List<MiniStatementApi>>()
    /**
     * Holds the flat statement list as the repository returned it, without the tab split.
     */
    var miniStatementList = BehaviorSubject.create<List<MiniStatement>>()

    /**
     * Swaps in fresh subjects instead of emitting, so anything still subscribed to the old ones
     * gets no further values; subscribe to the properties again after calling this.
     */
    fun clearData() {
        miniStatements = BehaviorSubject.create()
        miniStatementList = BehaviorSubject.create()
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not kept; the chain runs
     * until the source completes or fails.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        // When the flag is off, nothing is fetched and neither subject emits.
        if (ApplicationConfiguration.enableMiniStatement) {
            customerInfoUc.getAccountNumber()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap { accountNumber ->
                        val body = mutableMapOf("accountNumber" to accountNumber)
                        // The request body carries only the account number, under the key
                        // accountNumber.
                        miniStatementRepo.refreshMiniStatements(body)
                    }
                    .subscribe({ (success, _, _, data) ->
                        val miniStatementApis = arrayListOf<MiniStatementApi>()
                        val allStatements = arrayListOf<MiniStatement>()
                        val debitStatements = arrayListOf<MiniStatement>()
                        val creditStatements = arrayListOf<MiniStatement>()

                        // "Dr" transactions are withdrawals, everything else counts as a deposit
                        if (success && data.isNotEmpty()) {
                            // Runs only when success is true and data is non-empty; otherwise all
                            // three tab lists stay empty, but the tabs are still built and
                            // emitted.
                            data.forEach { statement ->
                                allStatements.add(statement)
                                // The comparison ignores case. For example, types Dr, Cr and dr
                                // give two withdrawals, one deposit and three in all.
                                if (statement.txnType.equals("Dr", true)) {
                                    debitStatements.add(statement)
                                } else {
                                    creditStatements.add(statement)
                                }
                            }
                        }

                        // Each tab uses the same string for its label and its title; the all tab
                        // has no icon or tint.
                        val allMiniStatementResponse = MiniStatementApi(
                                data = allStatements,
                                tabItemCustom = TabItemCustom(
                                        texts = AppResources.resources.getString(R.string.co_all)
                                ),
                                title = AppResources.resources.getString(R.string.co_all)
                        )
                        val creditMiniStatementResponse = MiniStatementApi(
                                data = creditStatements,
                                tabItemCustom = TabItemCustom(
                                        iconRes = R.drawable.ic_arrow_up_green,
                                        texts = AppResources.resources.getString(R.string.co_deposit),
                                        tintColorCode = R.color.color_219653
                                ),
                                title = AppResources.resources.getString(R.string.co_deposit)
                        )
                        val debitMiniStatementResponse = MiniStatementApi(
                                data = debitStatements,
                                tabItemCustom = TabItemCustom(
                                        iconRes = R.drawable.ic_arrow_down_red,
                                        texts = AppResources.resources.getString(R.string.co_withdraw),
                                        tintColorCode = R.color.color_EF424C
                                ),
                                title = AppResources.resources.getString(R.string.co_withdraw)
                        )
                        // The order of these adds sets the tab order: all, then deposit, then
                        // withdraw.
                        miniStatementApis.add(allMiniStatementResponse)
                        miniStatementApis.add(creditMiniStatementResponse)
                        miniStatementApis.add(debitMiniStatementResponse)
                        miniStatements.onNext(miniStatementApis)
                        // Emits data as it was received, not the split lists.
                        miniStatementList.onNext(data)
                    }, {
                        // Any error, including a failed account number lookup, is turned into
                        // empty lists on both subjects instead of an error, so their streams stay
                        // open.
                        Logger.error(it)
                        miniStatements.onNext(listOf())
                        miniStatementList.onNext(listOf())
                    })
        }
    }

    /**
     * Forwards requestData unchanged; the repository decides the shape of the request.
     */
    fun fetchWalletInvoiceHistory(requestData: Map<String, Any>): Observable<InvoiceApi> {
        return miniStatementRepo.fetchWalletInvoiceHistory(requestData)
    }
}
