/*
 * Loads unsettled and settled payment records, as lists and as per-invoice detail, through the
 * PaymentRecordUcV2 use case and publishes each outcome to LiveData. Every method follows one
 * pattern: it sets the inherited loading flag, runs the use-case stream on the RxJava io scheduler
 * and delivers the result on the Android main thread. The subscription goes into the inherited
 * disposables container. A response is routed to the matching success or failure LiveData by its
 * isSuccess flag. A thrown error is logged and routed to the same failure LiveData.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PaymentRecordUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.FoneLoanBaseVmV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentRecordVmV2(
    private val mPaymentRecordUc: PaymentRecordUcV2
) : FoneLoanBaseVmV2() {

    /**
     * Each of the four requests owns one success/failure LiveData pair, so observers of one
     * request never see another request's results.
     */
    var paymentNotSettledRecordSuccess = MutableLiveData<PaymentRecordApiV2>()
    /**
     * Unlike the other three failure fields, this one carries a plain String instead of an
     * ApiModel.
     */
    var paymentNotSettledRecordFailure = MutableLiveData<String>()

    var paymentNotSettledDetailRecordSuccess = MutableLiveData<PaymentRecordApiV2>()
    var paymentNotSettledDetailRecordFailure = MutableLiveData<ApiModel>()

    var paymentSettledRecordSuccess = MutableLiveData<PaymentRecordApiV2>()
    var paymentSettledRecordFailure = MutableLiveData<ApiModel>()

    var paymentSettledDetailRecordSuccess = MutableLiveData<PaymentRecordApiV2>()
    var paymentSettledDetailRecordFailure = MutableLiveData<ApiModel>()

    fun notSettledPaymentRecords(requestData: Map<String, Any>) {
        // Set before subscribing; both the response and the error callbacks reset it to false, so
        // the flag clears whichever way the stream ends.
        loading.value = true
        disposables.add(
            mPaymentRecordUc.notSettledPaymentRecords(
                requestData
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        paymentNotSettledRecordSuccess.value = it
                    } else {
                        // The response's own message text is passed through unchanged, with no
                        // conversion to ApiModel.
                        paymentNotSettledRecordFailure.value = it.message
                    }
                },
                    {
                        if (it != null) {
                            Logger.error(it)
                        }
                        loading.value = false
                        // A thrown error posts this fixed text rather than anything derived from
                        // the throwable.
                        paymentNotSettledRecordFailure.value = "Error Processing Request"
                    })
        )
    }

    /**
     * Both arguments must be non-null, because the !! operators throw a NullPointerException
     * before the use case is called.
     */
    fun notSettledDetailPaymentRecords(invoiceNo: String?, disbursementId: String?) {
        loading.value = true
        disposables.add(
            mPaymentRecordUc.notSettledDetailPaymentRecords(invoiceNo!!, disbursementId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        paymentNotSettledDetailRecordSuccess.value = it
                    } else {
                        // getFailureMessage turns the response message into the ApiModel type that
                        // this failure LiveData expects.
                        paymentNotSettledDetailRecordFailure.value = getFailureMessage(it.message)
                    }
                },
                    {
                        if (it != null) {
                            Logger.error(it)
                        }
                        loading.value = false
                        // getErrorMessage builds the ApiModel from the throwable, so a detail
                        // failure has the same type whether it comes from a response or an error.
                        paymentNotSettledDetailRecordFailure.value = getErrorMessage(it)
                    })
        )
    }


    /**
     * Same flow as notSettledPaymentRecords, except that both failure paths post an ApiModel built
     * by the inherited helpers.
     */
    fun settledPaymentRecords(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mPaymentRecordUc.settledPaymentRecords(
                requestData
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        paymentSettledRecordSuccess.value = it
                    } else {
                        paymentSettledRecordFailure.value = getFailureMessage(it.message)
                    }
                },
                    {
                        if (it != null) {
                            Logger.error(it)
                        }
                        loading.value = false
                        paymentSettledRecordFailure.value = getErrorMessage(it)
                    })
        )
    }

    /**
     * Mirrors notSettledDetailPaymentRecords for settled records, with the same non-null
     * requirement on both arguments.
     */
    fun settledDetailPaymentRecords(invoiceNo: String?, disbursementId: String?) {
        loading.value = true
        disposables.add(
            mPaymentRecordUc.settledDetailPaymentRecords(invoiceNo!!, disbursementId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        paymentSettledDetailRecordSuccess.value = it
                    } else {
                        paymentSettledDetailRecordFailure.value = getFailureMessage(it.message)
                    }
                },
                    {
                        if (it != null) {
                            Logger.error(it)
                        }
                        loading.value = false
                        paymentSettledDetailRecordFailure.value = getErrorMessage(it)
                    })
        )
    }
}
