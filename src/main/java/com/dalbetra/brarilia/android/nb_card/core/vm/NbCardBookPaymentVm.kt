/*
 * Runs a book-payment call for a given mode through the use case on the io scheduler and reports
 * the outcome on the main thread. bookPayment raises the inherited loading flag and then starts
 * the call, which clears the flag on any response or error. A successful response goes to
 * bookPaymentSuccess. An unsuccessful one that asks for fund-transfer confirmation goes to the
 * inherited overrideNameValidation, and any other failure goes to bookPaymentFailure.
 */
package com.dalbetra.brarilia.android.nb_card.core.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardBookPaymentUc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class NbCardBookPaymentVm(
    private val bookPaymentUc: NbCardBookPaymentUc
) : BaseVm() {

    /**
     * These are plain MutableLiveData, so an observer that attaches later still receives the last
     * value set.
     */
    val bookPaymentSuccess = MutableLiveData<BookPaymentDetailsApi>()
    val bookPaymentFailure = MutableLiveData<ApiModel>()

    private fun makeBookPaymentCall(bookPaymentMode: String, data: Map<String, Any?>) {
        disposables.add(
            bookPaymentUc.bookPayment(bookPaymentMode, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        loading.value = false
                        if (it.isSuccess) {
                            bookPaymentSuccess.value = it
                        } else {
                            // Checked only on unsuccessful responses. The whole response is passed
                            // on, not a model built from its message.
                            if (it.isAskConfirmationForFundTransfer) {
                                overrideNameValidation.value = it
                            } else {
                                bookPaymentFailure.value = getApiModel(it.message)
                            }
                        }
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        bookPaymentFailure.value = getErrorMessage(it)
                    }
                )
        )
    }

    fun bookPayment(bookPaymentMode: String, data: Map<String, Any?>) {
        // The flag is set here, before the subscription, because makeBookPaymentCall only ever
        // sets it back to false.
        loading.value = true
        makeBookPaymentCall(bookPaymentMode, data)
    }
}
