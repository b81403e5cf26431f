/*
 * Runs three booking requests through bookPaymentUc. Each is subscribed on the io scheduler,
 * observed on the main thread and added to disposables. Each public method sets loading to true
 * first, and both callbacks set it back to false before publishing. bookPayment and
 * bookTransaction share one three-way outcome: success, a fund-transfer confirmation request sent
 * to overrideNameValidation, or failure. bookPromoCode has its own success and failure pair.
 */
package com.dalbetra.banksmart.android.core.vm.bookpayment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookPaymentVm(private val bookPaymentUc: BookPaymentUc,
                    private val connectIpsUc: ConnectIpsUc)
    : BaseVm() {

    /**
     * Shared by bookPayment and bookTransaction, so an observer cannot tell which of the two
     * produced a value.
     */
    val bookPaymentSuccess = MutableLiveData<BookPaymentDetailsApi>()
    val bookPaymentFailure = MutableLiveData<ApiModel>()
    /**
     * Set only by bookPromoCode, so a promo result never reaches the payment observers.
     */
    val bookPromoCodeSuccess = MutableLiveData<BookPaymentDetailsApi>()
    val bookPromoCodeFailure = MutableLiveData<ApiModel>()

    private fun makeBookPaymentCall(bookPaymentMode: String, data: Map<String, Any?>) {
        // The cast to Map<String, Any> is unchecked because generics are erased at runtime, so
        // entries with null values pass through unchanged.
        disposables.add(bookPaymentUc.bookPayment(bookPaymentMode, data as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Checked in order: a reply with isSuccess set goes to success even if it also
                    // asks for confirmation. Only when neither flag is set does its message become
                    // a failure.
                    when {
                        it.isSuccess -> bookPaymentSuccess.value = it
                        it.isAskConfirmationForFundTransfer -> overrideNameValidation.value = it
                        else -> bookPaymentFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    bookPaymentFailure.value = getErrorMessage(it)
                }))
    }

    fun bookPayment(bookPaymentMode: String, data: Map<String, Any?>) {
        loading.value = true
        makeBookPaymentCall(bookPaymentMode, data)
    }

    fun bookPromoCode(data: Map<String, Any?>) {
        loading.value = true
        disposables.add(bookPaymentUc.bookPromoCode(data as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        bookPromoCodeSuccess.value = it
                    else
                        bookPromoCodeFailure.value = getApiModel(it.message)
                }, {
                    Logger.error(it)
                    loading.value = false
                    bookPromoCodeFailure.value = getErrorMessage(it)
                }))
    }

    /**
     * Routes outcomes the same way as bookPayment, but the endpoint comes from url instead of a
     * payment mode.
     */
    fun bookTransaction(url: String, data: Map<String, Any?>) {
        loading.value = true

        disposables.add(bookPaymentUc.bookTransaction(url, data as Map<String, Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    when {
                        it.isSuccess -> bookPaymentSuccess.value = it
                        it.isAskConfirmationForFundTransfer -> overrideNameValidation.value = it
                        else -> bookPaymentFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    bookPaymentFailure.value = getErrorMessage(it)
                }))
    }

}
