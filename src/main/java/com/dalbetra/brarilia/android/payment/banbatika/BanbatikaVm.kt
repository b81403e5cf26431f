/*
 * Runs Banbatika spot inquiry, spot payment and ticket payment calls from BanbatikaUc on the io
 * scheduler and delivers their results on the main thread. Each call sets loading true before
 * subscribing and false in both its success and error handlers, and its disposable is added to the
 * base class disposables. Spot inquiry results go to their own success or failure LiveData;
 * payment responses go through processPaymentResponse and payment errors to failurePayment.
 */
package com.dalbetra.brarilia.android.payment.banbatika

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BanbatikaVm(private val mBanbatikaUc: BanbatikaUc) : BaseVm() {
    /**
     * Set only for inquiry responses whose isSuccess is true; otherwise the response message goes
     * to banbatikaSpotInquiryFailure.
     */
    var banbatikaSpotInquirySuccess: MutableLiveData<BanbatikaInquiryApi> = MutableLiveData()
    var banbatikaSpotInquiryFailure: MutableLiveData<String> = MutableLiveData()

    fun banbatikaSpotInquiry(mapData: Map<String, Any>) {
        loading.value = true
        var disposable = mBanbatikaUc.banbatikaSpotInquiry(mapData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                if (it.isSuccess) {
                    banbatikaSpotInquirySuccess.value = it
                } else {
                    banbatikaSpotInquiryFailure.value = it.message
                }
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                // A throwable without a message falls back to its string form.
                banbatikaSpotInquiryFailure.value = getFailureMessage(throwable.message ?: throwable.toString()).toString()
            })
        disposables.add(disposable)
    }

    fun banbatikaSpotPayment(mapData: Map<String, Any>) {
        loading.value = true
        val disposable = mBanbatikaUc.banbatikaSpotPayment(mapData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // The whole response is passed to processPaymentResponse; this handler only clears
                // loading first.
                processPaymentResponse(it)
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                failurePayment.value = getErrorMessage(throwable)
            })
        disposables.add(disposable)
    }

    /**
     * Same flow as banbatikaSpotPayment through the ticket payment call; the form activity passes
     * the booking id, account and password in mapData.
     */
    fun banbatikaTicketPayment(mapData: Map<String, Any>) {
        loading.value = true
        val disposable = mBanbatikaUc.banbatikaTicketPayment(mapData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                processPaymentResponse(it)
            }, { throwable ->
                Logger.error(throwable)
                loading.value = false
                failurePayment.value = getErrorMessage(throwable)
            })
        disposables.add(disposable)
    }
}
