/*
 * Runs bank fund transfers and cash withdrawals through the use case and reports loading,
 * confirmation requests, results and errors back through LiveData. Each call sets loading, does
 * its work on the io scheduler and delivers results on the main thread, where LiveData values may
 * be set. Each subscription is added to disposables. A response that asks for confirmation goes to
 * overrideNameValidation instead of being processed.
 */
package com.dalbetra.brarilia.android.fund_transfer

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.fundtransfer.FundTransferUc
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FundTransferBankVm constructor(private val fundTransferUc: FundTransferUc) : BaseVm() {

    /**
     * This class never writes this field, so callers must set it before
     * fundTransferWithOverrideNameValidation, or the !! there throws.
     */
    val requestData: MutableLiveData<Map<String, @JvmSuppressWildcards Any>> = MutableLiveData()

    /**
     * Passes the caller's map as it is, while fundTransfer hands over a mutable copy.
     */
    fun cashWithdrawalFundTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
                fundTransferUc.cashWithdrawalFundTransfer(requestData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            // A response that needs confirmation skips processPaymentResponse
                            // until the override call is made.
                            if (it.isAskConfirmationForFundTransfer) {
                                overrideNameValidation.value = it
                            } else
                                processPaymentResponse(it)
                        }, {
                            // Loading is cleared on failure as well as on success.
                            Logger.error(it);
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        })
        )
    }

    fun fundTransfer(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
                fundTransferUc.fundTransferBank(requestData.toMutableMap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            if (it.isAskConfirmationForFundTransfer) {
                                overrideNameValidation.value = it
                            } else
                                processPaymentResponse(it)
                        }, {
                            Logger.error(it);
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        })
        )
    }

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
                            Logger.error(it);
                            loading.value = false
                            failurePayment.value = getErrorMessage(it)
                        })
        )
    }

    /**
     * Returns the use case's stream with no schedulers applied, so the caller picks the threads
     * and owns the subscription.
     */
    fun getTxnLimitCode(bankCode: String): Observable<String> {
        return fundTransferUc.getFundTransferTxnLimitCode(bankCode)
    }

}
