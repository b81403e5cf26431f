/*
 * Sends the authenticated loan-against-fixed-deposit request on an IO thread and delivers the
 * outcome on the main thread through the LiveData inherited from BaseVm.
 */
package com.dalbetra.brarilia.android.digital_banking.loan_against_fixed_deposit

import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanAgainstFixedDepositVm(
    private val loanAgainstFixedDepositUc: LoanAgainstFixedDepositUc
) : BaseVm() {

    fun request(data: MutableMap<String, Any>) {
        // The loading flag is raised before the call, and both the success path and the error path
        // lower it, so the spinner never stays on after a result.
        loading.value = true
        // The subscription is kept in disposables so it can be disposed together with the view
        // model's other work.
        disposables.add(
            loanAgainstFixedDepositUc.request(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ successModel ->
                    loading.value = false
                    // The result is passed to BaseVm's shared payment handling, which drives the
                    // payment LiveData that the activity observes.
                    processPaymentResponse(successModel)
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    // Failures are turned into a message on error, and the throwable is logged
                    // first.
                    error.value = getErrorMessage(throwable)
                })
        )
    }

}
