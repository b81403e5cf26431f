/*
 * Sends a booking payment through asbaBookingDataProvider on the io scheduler and handles the
 * reply on the main thread. bookPayment sets loading first. The private call clears loading in
 * both callbacks and publishes to exactly one of the two LiveData fields.
 */
package com.dalbetra.banksmart.android.core.vm.bookpayment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaBookingDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AsbaBookPaymentVm(private val asbaBookingDataProvider: AsbaBookingDataProvider) : BaseVm() {
    val bookPaymentSuccess = MutableLiveData<BookPaymentDetailsApi>()
    /**
     * Filled from a non-success reply's message or from a thrown error.
     */
    val bookPaymentFailure = MutableLiveData<ApiModel>()

    private fun makeBookPaymentCall(bookPaymentMode: String, data: Map<String, Any?>) {
        // Unlike BookPaymentVm, the nullable map goes to the provider uncast, and there is no
        // confirmation branch.
        disposables.add(asbaBookingDataProvider.bookPayment(bookPaymentMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        bookPaymentSuccess.value = it
                    else
                        bookPaymentFailure.value = getApiModel(it.message)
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

}
