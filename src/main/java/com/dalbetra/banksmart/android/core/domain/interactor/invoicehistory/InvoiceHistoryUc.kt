/*
 * Fetches invoice, fund transfer and payment histories from the repository as Observables and, for
 * the grouped variants, maps each response into a list of groups keyed by converted transaction
 * date. All three grouped methods share groupList, while the raw fetchers pass the request map
 * straight to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup
import com.dalbetra.banksmart.android.core.domain.repository.InvoiceHistoryRepo
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils

import io.reactivex.Observable

class InvoiceHistoryUc(private val invoiceHistoryRepo: InvoiceHistoryRepo) {

    @SuppressLint("CheckResult")
    fun getGroupedFundTransferHistory(
            dateData: Map<String, Any>
    ): Observable<List<InvoiceHistoryGroup>> {
        // Grouping runs inside map, so it executes on whatever scheduler the caller's subscription
        // delivers on.
        return getFundTransferHistory(dateData)
                .map {
                    groupList(it)
                }
    }

    @SuppressLint("CheckResult")
    fun getGroupedPaymentHistory(
            dateData: Map<String, Any>
    ): Observable<List<InvoiceHistoryGroup>> {
        return getPaymentHistory(dateData)
                .map {
                    groupList(it)
                }
    }

    // Collects the distinct transaction dates in order, then groups the histories by each date
    private fun groupList(it: InvoiceApi): ArrayList<InvoiceHistoryGroup> {
        val groupedFundTransferHistory = ArrayList<InvoiceHistoryGroup>()
        // An unsuccessful response or an empty history yields an empty list rather than an error,
        // so subscribers receive no groups instead of onError.
        if (it.isSuccess && it.invoiceHistory.isNotEmpty()) {
            // The set drops repeated dates but keeps first-seen order; for example, entries dated
            // A, B, A produce groups A with two items, then B with one.
            val set: LinkedHashSet<String> = LinkedHashSet()
            it.invoiceHistory.forEach { history ->
                set.add(DateUtils.convertDate(history.transactionDate))
            }

            set.forEach { date ->
                val historyList = ArrayList<InvoiceHistory>()
                // The full history is rescanned for every distinct date, so the work grows with
                // dates times entries; each entry joins the group whose date string it matches
                // ignoring case.
                it.invoiceHistory.forEach { history ->
                    if (DateUtils.convertDate(history.transactionDate).equals(date, true)) {
                        historyList.add(history)
                    }
                }
                groupedFundTransferHistory.add(InvoiceHistoryGroup(date, historyList))
            }
        }
        return groupedFundTransferHistory
    }

    fun getGroupedInvoiceHistory(
            data: Map<String, Any>
    ): Observable<List<InvoiceHistoryGroup>> {
        return getInvoiceHistories(data)
                .map {
                    groupList(it)
                }
    }

    private fun getInvoiceHistories(
            map: Map<String, Any>
    ): Observable<InvoiceApi> {
        return invoiceHistoryRepo.getInvoiceHistories(map)
    }

    fun getFundTransferHistory(dateData: Map<String, Any>): Observable<InvoiceApi> {
        return invoiceHistoryRepo.getFundTransferHistory(dateData)
    }

    fun getPaymentHistory(dateData: Map<String, Any>): Observable<InvoiceApi> {
        return invoiceHistoryRepo.getPaymentHistory(dateData)
    }
}
