/*
 * Runs prepayment inquiry and settlement requests through PrepaymentUcV2 and sorts each reply into
 * one of several LiveData outcomes for the screen to observe. Each call sets the inherited loading
 * flag before subscribing and clears it on both the success and error paths. The work runs on the
 * IO scheduler and results come back on the main thread. Each subscription is added to the
 * inherited disposables.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PrepaymentUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrepaymentVmV2(
    private val prepaymentUc: PrepaymentUcV2
) : FoneLoanBaseVmV2() {
    /**
     * Inquiry results go here on success; failures are reported as ApiModel values, not as the
     * response itself.
     */
    var prePaymentInquiry: MutableLiveData<PrepaymentApiV2> = MutableLiveData()
    var prePaymentInquiryFailure: MutableLiveData<ApiModel> = MutableLiveData()

    var prePaymentSettlement: MutableLiveData<PrepaymentApiV2> = MutableLiveData()
    var prePaymentSettlementTimeout: MutableLiveData<PrepaymentApiV2> = MutableLiveData()
    var prePaymentSettlementFailure: MutableLiveData<PrepaymentApiV2> = MutableLiveData()
    /**
     * Unlike the other settlement outcomes, these two PIN fields carry only the response message
     * text.
     */
    var lastAttemptPin: MutableLiveData<String?> = MutableLiveData()
    var invalidTxnPinLiveMsg: MutableLiveData<String?> = MutableLiveData()
    var insufficientBalance: MutableLiveData<PrepaymentApiV2> =MutableLiveData()

    fun prePaymentSettlement(
        requestData :Map<String,Any>
    ) {
        loading.value = true
        disposables.add(
            prepaymentUc.prePaymentSettlement(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false

                    // The isSuccess branch is checked first, so a successful response never
                    // reaches the PIN or balance checks. For example, isSuccess true with
                    // statusCode "FAILED" goes to prePaymentSettlementFailure. The "SUCCESS" and
                    // "AMBIGUOUS" matches in the when are case-sensitive.
                    if (it.isSuccess) {
                        when (it.statusCode) {
                            "SUCCESS" ->
                                prePaymentSettlement.value = it

                            "AMBIGUOUS" ->
                                prePaymentSettlementTimeout.value = it
                            else ->
                                prePaymentSettlementFailure.value = it
                        }
                    } else if (it.txnPasswordStatusCode!=null&&it.txnPasswordStatusCode.equals("ITP", true)){
                        invalidTxnPinLiveMsg.value = it.message
                    }else if(it.txnPasswordStatusCode!=null&&it.txnPasswordStatusCode.equals("TPLC", true)) {
                        lastAttemptPin.value = it.message
                    } else if(it.statusCode.equals("FAILED", true) &&
                        it.code.equals("1", true)
                        ) {
                        // Insufficient balance needs both statusCode "FAILED" (any case) and code
                        // "1"; a FAILED reply with any other code falls through to the generic
                        // failure.
                        insufficientBalance.value = it
                    }else{
                        prePaymentSettlementFailure.value = it
                    }
                }, {
                    it?.let {
                        Logger.error(it)
                    }
                    loading.value = false
                    // A stream error posts a new PrepaymentApiV2(false), so failure observers get
                    // a value even though nothing from the throwable is passed on.
                    prePaymentSettlementFailure.value = PrepaymentApiV2(false)
                })
        )
    }

    fun prepaymentInquiry(prepaymentId: String?){
        loading.value = true
        // The id is asserted non-null with !! when the request is built, so callers must pass a
        // real id.
        disposables.add(
            prepaymentUc.inquiryPrepayment(prepaymentId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        prePaymentInquiry.value = it
                    } else {
                        // A rejected reply is converted through getFailureMessage using its
                        // message, while thrown errors go through getErrorMessage below.
                        prePaymentInquiryFailure.value = getFailureMessage(it.message)
                    }
                }, {
                    it?.let {
                        Logger.error(it)
                    }
                    loading.value = false
                    prePaymentInquiryFailure.value = getErrorMessage(it)
                })
        )
    }
}
