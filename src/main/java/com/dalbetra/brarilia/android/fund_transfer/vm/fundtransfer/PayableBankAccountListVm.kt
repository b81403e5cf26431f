/*
 * Loads the payable bank accounts from the account use case and publishes them through LiveData,
 * raising the inherited progress flag for the duration of the request. The fetch runs on the IO
 * scheduler, results arrive on the main thread, and the subscription is kept in the inherited
 * disposables.
 */
package com.dalbetra.brarilia.android.fund_transfer.vm.fundtransfer

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayableBankAccountListVm(
    private val bankAccountUc: BankAccountUc
) : BaseVm() {

    /**
     * Set on both outcomes: it holds the fetched accounts on success and an empty list on error,
     * so observers get a value whenever the request ends.
     */
    val payableBankAccountList = MutableLiveData<List<BankAccountInformation>>()

    fun getPayableBankAccounts() {
        // Raised before subscribing and lowered in both callbacks, ahead of publishing the list.
        showProgress.value = true
        disposables.add(
            bankAccountUc.getPayableBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress.value = false
                    payableBankAccountList.value = it
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    payableBankAccountList.value = emptyList()
                })
        )
    }
    
}
