/*
 * Loads mini statement data and wallet invoice history on the io scheduler and publishes the
 * results to LiveData on the main thread. Each fetch sets fetchingData to true before it
 * subscribes and clears it in both the success and the error callback. The two statement fetches
 * also set hasData, which starts out false. Every subscription is added to the disposables
 * inherited from BaseVm.
 */
package com.dalbetra.banksmart.android.core.vm.ministatement

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.model.InvoiceHistory
import com.dalbetra.banksmart.android.core.domain.model.MiniStatement
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MiniStatementVm(
    private val miniStatementUc: MiniStatementUc
) : BaseVm() {

    /**
     * Views see the no-data state until a statement fetch returns a non-empty list.
     */
    init {
        hasData.value = false
    }

    //Mini Statement
    val miniStatement = MutableLiveData<List<MiniStatementApi>>()
    /**
     * An empty result still publishes emptyList(), so observers receive a value whether or not
     * there are rows.
     */
    fun fetchMiniStatement() {
        fetchingData.value = true
        disposables.add(miniStatementUc.miniStatements
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchingData.value = false
                if (it.isNotEmpty()) {
                    hasData.value = true
                    miniStatement.value = it
                } else {
                    hasData.value = false
                    miniStatement.value = emptyList()
                }

            }, {
                // On error, miniStatement keeps its last value while hasData turns false, so
                // observers should check hasData rather than the list.
                Logger.error(it)
                fetchingData.value = false
                hasData.value = false
            })
        )
    }

    //Mini Statement
    val miniStatementListData = MutableLiveData<List<MiniStatement>>()
    /**
     * This works like fetchMiniStatement but reads miniStatementList and publishes MiniStatement
     * rows.
     */
    fun fetchMiniStatementList() {
        fetchingData.value = true
        disposables.add(miniStatementUc.miniStatementList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchingData.value = false
                if (it.isNotEmpty()) {
                    hasData.value = true
                    miniStatementListData.value = it
                } else {
                    hasData.value = false
                    miniStatementListData.value = emptyList()
                }

            }, {
                // As above, miniStatementListData is left untouched on error.
                Logger.error(it)
                fetchingData.value = false
                hasData.value = false
            })
        )
    }

    // Wallet invoice history
    val walletInvoiceHistorySuccess = MutableLiveData<List<InvoiceHistory>>()
    /**
     * This is set to true both for a response whose isSuccess is false and for a stream error. It
     * is never reset to false here, so each later failure posts true again.
     */
    val walletInvoiceHistoryFailure = MutableLiveData<Boolean>()

    fun fetchWalletInvoiceHistory(requestData : Map<String, @JvmSuppressWildcards Any>) {
        fetchingData.value = true
        disposables.add(miniStatementUc.fetchWalletInvoiceHistory(requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                fetchingData.value = false
                if (it.isSuccess) {
                    println("Successsss $it")
                    // On success, the list is published as the response holds it, with no empty
                    // check and no change to hasData.
                    walletInvoiceHistorySuccess.value = it.invoiceHistory
                } else {
                    println("Faileddddd")
                    walletInvoiceHistoryFailure.value = true
                }

            }, {
                println("Faileddddd "+it.localizedMessage)
                Logger.error(it)
                fetchingData.value = false
                walletInvoiceHistoryFailure.value = true
            })
        )
    }

    /**
     * This only delegates to the use case. No LiveData here changes as a direct result, so a fetch
     * must run again to publish data.
     */
    fun refreshMiniStatement() {
        miniStatementUc.refresh()
    }

}
