/*
 * Loads the active loan's details: activeLoanDetails runs the use-case request on an IO thread,
 * handles the result on the main thread, and publishes either the response or a failure model
 * through LiveData. A successful response also sets one of two route flags, chosen by its isEmi
 * value, so the screen can navigate.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanDetailsUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanDetailsVmV2(private val mLoanDetailsUc: LoanDetailsUcV2) : FoneLoanBaseVmV2() {

    var activeLoanDetailsSuccess = MutableLiveData<LoanDetailsApiV2>()
    var activeLoanDetailsFailure = MutableLiveData<ApiModel>()

    var routeEMILoanDetail = MutableLiveData<Boolean>()
    var routeOneMonthLoanDetail = MutableLiveData<Boolean>()

    fun activeLoanDetails() {
        loading.value = true
        disposables.add(mLoanDetailsUc.activeLoanDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        // Details are published before the route flag, so a route observer already
                        // finds them in activeLoanDetailsSuccess.
                        activeLoanDetailsSuccess.value = it
                        // Case-insensitive, so "Y" or "y" selects the EMI route; any other value,
                        // such as "N", selects the one-month route.
                        if (it.isEmi.equals("Y", true)) {
                            routeEMILoanDetail.value = true
                        } else {
                            routeOneMonthLoanDetail.value = true
                        }
                    } else
                        activeLoanDetailsFailure.value = getFailureMessage(it.message)
                }, {
                    // Errors from the request arrive here instead of in the response branch;
                    // loading is cleared on both paths.
                    it?.let { Logger.error(it) }
                    loading.value = false
                    activeLoanDetailsFailure.value = getErrorMessage(it)
                }))
    }
}
