/*
 * Loads grouped invoice, payment or fund transfer history through the use case and publishes it as
 * LiveData for the screen. Each load raises the loading and progress flags, then clears them on
 * success and on error alike. A non-empty result sets hasData to true and publishes the groups. An
 * empty result or an error publishes an empty list with hasData false, so observers never keep a
 * stale list after a load finishes.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.invoicehistory.InvoiceHistoryUc
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistoryGroup
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InvoiceHistoryVm(
    private val mInvoiceHistoryUc: InvoiceHistoryUc
) : BaseVm() {

    /**
     * All three loads write here, so it holds whichever response arrived last.
     */
    val groupedInvoiceList = MutableLiveData<List<InvoiceHistoryGroup>>()
    val invoiceList = MutableLiveData<List<InvoiceHistory>>()

    init {
        // hasData stays false until a load returns a non-empty list.
        hasData.value = false

    }

    fun getGroupedInvoiceHistory(requestData: Map<String, Any>) {
        loading.value = true
        showProgress.value = true
        // The work runs on the IO scheduler and the result comes back on the main thread, where
        // LiveData.setValue must be called. The subscription goes into the base class's
        // disposables.
        disposables.add(
            mInvoiceHistoryUc.getGroupedInvoiceHistory(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    showProgress.value = false

                    // For example, two groups set hasData to true and publish both, while zero
                    // groups publish an empty list with hasData false.
                    if (it.isNotEmpty()) {
                        hasData.value = true
                        groupedInvoiceList.value = it
                    } else {
                        hasData.value = false
                        groupedInvoiceList.value = listOf()
                    }
                }, {
                    // Errors are logged and not rethrown, so observers see them only as an empty
                    // list with hasData false.
                    Logger.error(it)

                    loading.value = false
                    showProgress.value = false

                    hasData.value = false
                    groupedInvoiceList.value = listOf()
                })
        )
    }

    /**
     * Same flow as the invoice load, but it reads the payment history query from the use case.
     */
    fun getGroupedPaymentHistory(requestData: Map<String, Any>) {
        loading.value = true
        showProgress.value = true
        disposables.add(
            mInvoiceHistoryUc.getGroupedPaymentHistory(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    showProgress.value = false

                    if (it.isNotEmpty()) {
                        hasData.value = true
                        groupedInvoiceList.value = it
                    } else {
                        hasData.value = false
                        groupedInvoiceList.value = listOf()
                    }
                }, {
                    Logger.error(it)

                    loading.value = false
                    showProgress.value = false

                    hasData.value = false
                    groupedInvoiceList.value = listOf()
                })
        )
    }

    /**
     * Same flow again, this time for fund transfer history.
     */
    fun getGroupedFundTransferHistory(requestData: Map<String, Any>) {
        loading.value = true
        showProgress.value = true
        disposables.add(
            mInvoiceHistoryUc.getGroupedFundTransferHistory(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    showProgress.value = false
                    if (it.isNotEmpty()) {
                        hasData.value = true
                        groupedInvoiceList.value = it
                    } else {
                        hasData.value = false
                        groupedInvoiceList.value = listOf()
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    showProgress.value = false
                    hasData.value = false
                    groupedInvoiceList.value = listOf()
                })
        )
    }

}
