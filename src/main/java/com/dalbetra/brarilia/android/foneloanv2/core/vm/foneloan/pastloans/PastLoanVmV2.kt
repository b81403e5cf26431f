/*
 * Backs the past-loans screens with three separate use-case requests: loan types, the history list
 * for a filter map, and one loan's details by account number. Each request runs on an IO thread,
 * is handled on the main thread, keeps its subscription in disposables, and publishes to its own
 * success or failure LiveData. The list request drives showProgress, fetchingData and hasData,
 * while the other two drive loading. A successful details response also sets one of two route
 * flags by its isEmi value.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PastLoanUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PastLoanVmV2(private val mPastLoanUc: PastLoanUcV2) : FoneLoanBaseVmV2() {

    var pastLoanDetailsSuccess = MutableLiveData<PastLoansApiV2>()
    var pastLoanDetailsFailure = MutableLiveData<ApiModel>()


    var loanTypesSuccess = MutableLiveData<LoanTypesApi>()
    var loanTypesFailure = MutableLiveData<ApiModel>()

    var pastLoanDetailsHistorySuccess = MutableLiveData<PastLoanDetailsApiV2>()
    var pastLoanDetailsHistoryFailure = MutableLiveData<ApiModel>()

    /**
     * These route flags are only ever set to true; nothing in this class clears them.
     */
    var routeEMIPastLoanDetailHistory = MutableLiveData<Boolean>()
    var routeOneMonthPastLoanDetailHistory = MutableLiveData<Boolean>()

    // Reading this property starts the loan types request
    val loanTypes: Unit
        get() {
            // Each read of loanTypes sends a new request, so reading it twice fetches twice.
            loading.value = true
            disposables.add(mPastLoanUc.getLoanTypes()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        if (it.isSuccess) {
                            loanTypesSuccess.value = it
                        } else
                            loanTypesFailure.value = getFailureMessage(it.message)
                    }, {
                        it?.let { Logger.error(it) }
                        loading.value = false
                        loanTypesFailure.value = getErrorMessage(it)
                    }))
        }

    fun pastLoanHistory(data: Map<String, Any>) {
        showProgress.value = true
        fetchingData.value = true
        disposables.add(mPastLoanUc.pastLoanHistory(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    showProgress.value = false
                    fetchingData.value = false
                    // A successful response with an empty loanHistoryList counts as a failure:
                    // pastLoanDetailsFailure is set from its message and hasData becomes false.
                    if (it.isSuccess && !it.loanHistoryList!!.isEmpty()) {
                        pastLoanDetailsSuccess.value = it
                        hasData.value = true
                    } else {
                        pastLoanDetailsFailure.value = getFailureMessage(it.message)
                        hasData.value = false
                    }
                }, {
                    // The error path clears both progress flags but leaves hasData at its previous
                    // value.
                    it?.let { Logger.error(it) }
                    showProgress.value = false
                    fetchingData.value = false
                    pastLoanDetailsFailure.value = getErrorMessage(it)
                }))
    }

    /**
     * A null accountNumber throws at the !! before any request is made.
     */
    fun pastLoanHistoryDetails(accountNumber: String?) {
        loading.value = true
        disposables.add(
                mPastLoanUc.pastLoanHistoryDetails(accountNumber!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            if (it.isSuccess) {
                                // This is the same case-insensitive check as the active-loan flow:
                                // "Y" or "y" selects the EMI route, and anything else selects the
                                // one-month route.
                                if (it.isEmi.equals("Y", true)) {
                                    routeEMIPastLoanDetailHistory.value = true
                                } else {
                                    routeOneMonthPastLoanDetailHistory.value = true
                                }
                                // The route flag is set before the details are published here, so
                                // route observers run before pastLoanDetailsHistorySuccess holds
                                // this response.
                                pastLoanDetailsHistorySuccess.value = it
                            } else {
                                pastLoanDetailsHistoryFailure.value = getFailureMessage(it.message)
                            }
                        }, {
                            it?.let { Logger.error(it) }
                            loading.value = false
                            pastLoanDetailsHistoryFailure.value = getErrorMessage(it)
                        }
                        )
        )
    }
}
