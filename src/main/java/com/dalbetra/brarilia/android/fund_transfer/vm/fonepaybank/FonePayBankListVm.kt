/*
 * Loads the Fonepay bank list, a map of strings to strings, from FonepayBankListUc and publishes
 * it on fonePayBankList. The two fetch methods differ only in whether they toggle showProgress.
 * Work runs on the IO scheduler, results arrive on the main thread, and subscriptions are added to
 * the inherited disposables.
 */
package com.dalbetra.brarilia.android.fund_transfer.vm.fonepaybank

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FonePayBankListVm(private val fonepayBankListUc: FonepayBankListUc) : BaseVm() {

    val fonePayBankList: MutableLiveData<Map<String, String>> = MutableLiveData()

    fun fetchFonePayBankList() {
        showProgress.value = true
        disposables.add(fonepayBankListUc.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showProgress.value = false
                // Null and empty results both become emptyMap(), so observers always receive a
                // non-null map.
                if(!it.isNullOrEmpty()){
                    fonePayBankList.value = it
                } else {
                    fonePayBankList.value = emptyMap()
                }
            }, {
                Logger.error(it)
                showProgress.value = false
                // A failure also publishes an empty map, so observers cannot tell an error from a
                // list with no banks. The error itself is only logged.
                fonePayBankList.value = emptyMap()

            }))
    }

    /**
     * Same request and result mapping as above, for refreshes that should not show a progress
     * indicator.
     */
    fun fetchFonePayBankListWithoutProgress() {
        disposables.add(fonepayBankListUc.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(!it.isNullOrEmpty()){
                    fonePayBankList.value = it
                } else {
                    fonePayBankList.value = emptyMap()
                }
            }, {
                Logger.error(it)
                fonePayBankList.value = emptyMap()
            }))
    }

}
