/*
 * Base ViewModel for FoneLoan screens, holding the LiveData they observe for loading state, API
 * errors and payment outcomes, plus a CompositeDisposable for Rx subscriptions. Subclasses add
 * their subscriptions to disposables, and onCleared releases them when the ViewModel is discarded.
 * processPaymentResponse sends one payment ApiModel to exactly one of five payment LiveData
 * fields. It chooses by the success flag, an invalid-pin code and whether an invoice is present.
 * The helper builders wrap a message string in a new ApiModel.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.disposables.CompositeDisposable

open class FoneLoanBaseVmV2 : ViewModel(), LifecycleObserver {

    var loading = MutableLiveData<Boolean>()
    var showProgress = MutableLiveData<Boolean>()
    var failure = MutableLiveData<ApiModel>()
    var error = MutableLiveData<ApiModel>()
    var fetchingData = MutableLiveData<Boolean>()
    var hasData = MutableLiveData<Boolean>()

    /**
     * Protected so that subclasses can register their subscriptions here for cleanup.
     */
    protected val disposables = CompositeDisposable()
    var overrideNameValidation: MutableLiveData<ApiModel> = MutableLiveData()

    var successPayment = MutableLiveData<ApiModel>()
    var failurePayment = MutableLiveData<ApiModel>()
    var invalidTxnPinLive = MutableLiveData<ApiModel>()
    var successPaymentInvoice = MutableLiveData<ApiModel>()
    var failurePaymenInvoice = MutableLiveData<ApiModel>()

    protected fun getApiModel(message: String): ApiModel {
        val model = ApiModel()
        model.message = message
        return model
    }

    protected fun getErrorMessage(e: Throwable?): ApiModel {
        val model = ApiModel()
        model.message = "Error processing your request. Please try again."
        return model
    }

    protected fun getFailureMessage(message: String): ApiModel {
        val model = ApiModel()
        model.message = message
        return model
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added so far.
        disposables.clear()
    }

    /**
     * Writes through LiveData.value, so it must be called on the main thread. On failure, the pin
     * check comes before the invoice check. A failed response with code "itp" (matched ignoring
     * case) and a non-empty invoice therefore goes to invalidTxnPinLive, not failurePaymenInvoice.
     */
    protected fun processPaymentResponse(apiModel: ApiModel) {
        if (apiModel.isSuccess)
            if (apiModel.invoice != null && !apiModel.invoice.isEmpty())
                successPaymentInvoice.value = apiModel
            else
                successPayment.value = apiModel
        else {
            // "ITP" marks an invalid transaction pin
            if (apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode.equals("ITP", true)) {
                invalidTxnPinLive.value = apiModel
            } else if (apiModel.invoice != null && !apiModel.invoice.isEmpty())
                failurePaymenInvoice.value = apiModel
            else
                failurePayment.value = apiModel
        }
    }
}
