/*
 * Sends a money transfer built from the map in requestData, with sendMoney choosing the backend
 * call by transfer type. Each call sets loading, runs the use case on the io scheduler, returns to
 * the main thread and clears loading whether it succeeds or fails. A success goes to
 * processPaymentResponse, and an error becomes a message in failurePayment. The bank and IPS paths
 * can instead publish a response to overrideNameValidation when it asks for confirmation. The two
 * override methods resend the unchanged requestData and pass every success straight to
 * processPaymentResponse.
 */
package com.dalbetra.brarilia.android.fund_transfer

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendMoneyVm(
    private val fundTransferUc: FundTransferUc,
    private val connectIpsUc: ConnectIpsUc
) : BaseVm() {

    /**
     * Must hold a value before any transfer method runs. Each method reads it with !! after
     * setting loading to true, so an empty value throws a NullPointerException at call time,
     * outside the Rx error callback.
     */
    val requestData = MutableLiveData<Map<String, Any>>()

    /**
     * Bank path, which sends a mutable copy of the map. A response flagged
     * isAskConfirmationForFundTransfer is routed to overrideNameValidation and does not reach
     * processPaymentResponse.
     */
    private fun fundTransferBank() {
        loading.value = true
        // observeOn(mainThread) matters because both callbacks set LiveData values directly, which
        // LiveData allows only on the main thread.
        disposables.add(
            fundTransferUc.fundTransferBank(requestData.value!!.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading.value = false
                    if (response.isAskConfirmationForFundTransfer) {
                        overrideNameValidation.value = response
                    } else {
                        processPaymentResponse(response)
                    }
                }, { throwable ->
                    Logger.error(throwable)
                    // loading is cleared in the error callback too, so a failed call does not
                    // leave the progress state on.
                    loading.value = false
                    failurePayment.value = getErrorMessage(throwable)
                })
        )
    }

    /**
     * Registered-mobile path, with no confirmation branch: every success goes straight to
     * processPaymentResponse.
     */
    private fun fundTransferMobile() {
        loading.value = true
        disposables.add(
            fundTransferUc.fundTransferRegisteredMobile(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loading.value = false
                    processPaymentResponse(response)
                }, { throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    failurePayment.value = getErrorMessage(throwable)
                })
        )

    }

    /**
     * Connect IPS path, using the same confirmation branching as fundTransferBank but through
     * connectIpsUc.
     */
    private fun makeIpsPayment() {
        loading.value = true
        disposables.add(
            connectIpsUc.makeIpsPayment(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    when {
                        it.isAskConfirmationForFundTransfer -> {
                            overrideNameValidation.value = it
                        }
                        else -> {
                            processPaymentResponse(it)
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Resends requestData as a mutable copy to the name-validation override call. Its response is
     * always processed and is never routed to overrideNameValidation again.
     */
    fun fundTransferWithOverrideNameValidation() {
        loading.value = true
        disposables.add(
            fundTransferUc.overrideNameValidation(requestData.value!!.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )

    }


    /**
     * Makes the same connectIpsUc.makeIpsPayment call as makeIpsPayment, but treats every success
     * as final without checking isAskConfirmationForFundTransfer.
     */
    fun makeIpsPaymentOverrideNameValidation() {
        loading.value = true
        disposables.add(
            connectIpsUc.makeIpsPayment(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Single-step path: no confirmation branch, and every success goes to processPaymentResponse.
     */
    fun npiFundTransfer() {
        loading.value = true
        disposables.add(
            fundTransferUc.npiFundTransfer(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Single-step path shared by both NPS type codes in sendMoney.
     */
    fun npsFundTransfer() {
        loading.value = true
        disposables.add(
            fundTransferUc.npsFundTransfer(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Matching is exact and case-sensitive. For example, "CIPS" runs makeIpsPayment,
     * "NPS_USING_ACCOUNT_NUMBER" runs npsFundTransfer, and "wt" or any other unlisted code falls
     * through to fundTransferBank.
     */
    fun sendMoney(fundTransferType: String) {
        when (fundTransferType) {
            "NPS_USING_MOBILE_NUMBER" -> npsFundTransfer()
            "NPS_USING_ACCOUNT_NUMBER" -> npsFundTransfer()
            "WT" -> walletFundTransfer()
            "FTM" -> fundTransferMobile()
            "CIPS" -> makeIpsPayment()
            else -> fundTransferBank()
        }
    }

    /**
     * Single-step wallet path, chosen in sendMoney by the code "WT".
     */
    fun walletFundTransfer() {
        loading.value = true
        disposables.add(
            fundTransferUc.walletFundTransfer(requestData.value!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }
}
