/*
 * Holds the LiveData channels and helpers shared by the app's ViewModels. Subclasses flip loading
 * around RxJava calls, add each subscription to disposables, and publish results through
 * handleApiResponse or processPaymentResponse. The message helpers build bare ApiModel objects
 * that carry only a message, for failure paths. Clearing the ViewModel clears disposables, which
 * cancels calls still in flight.
 */
package com.dalbetra.banksmart.android.core.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base viewmodel to handle the general data.
 */
open class BaseVm : ViewModel(), LifecycleObserver {
    val loading = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val failure = MutableLiveData<ApiModel?>()
    val error = MutableLiveData<ApiModel?>()
    val success = MutableLiveData<ApiModel?>()
    val fetchingData = MutableLiveData<Boolean>()
    open val hasData = MutableLiveData<Boolean?>()
    val overrideNameValidation = MutableLiveData<ApiModel?>()
    val successPayment = MutableLiveData<ApiModel?>()
    val failurePayment = MutableLiveData<ApiModel?>()
    val invalidTxnPinLive = MutableLiveData<ApiModel?>()
    val successPaymentInvoice = MutableLiveData<ApiModel?>()
    val failurePaymentInvoice = MutableLiveData<ApiModel?>()
    val failurePaymentSocketTimeOutError = MutableLiveData<ApiModel?>()

    protected fun getApiModel(message: String): ApiModel {
        val apiModel = ApiModel()
        apiModel.message = message
        return apiModel
    }

    /**
     * Returns the same fixed retry message whatever e is, matching the no-argument overload.
     */
    protected fun getErrorMessage(e: Throwable?): ApiModel {
        val apiModel = ApiModel()
        apiModel.message = "Error processing your request. Please try again."
        return apiModel
    }

    protected fun getErrorMessage(): ApiModel {
        val apiModel = ApiModel()
        apiModel.message = "Error processing your request. Please try again."
        return apiModel
    }


    protected fun getFailureMessage(message: String): ApiModel {
        val apiModel = ApiModel()
        apiModel.message = message
        return apiModel
    }

    /**
     * Clears loading and routes by isSuccess alone: a success goes to success, anything else to
     * error.
     */
    protected fun handleApiResponse(response: ApiModel) {
        loading.value = false
        if (response.isSuccess)
            success.value = response
        else
            error.value = response
    }

    protected val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Clearing disposables disposes every subscription added by subclasses, so no callback writes
     * to LiveData after the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Checks run in order and the first match wins, so exactly one LiveData fires. Example: a
     * failed response with txnPasswordStatusCode "itp" and a non-empty invoice goes to
     * invalidTxnPinLive, because the case-insensitive PIN check comes before the invoice check.
     */
    protected fun processPaymentResponse(apiModel: ApiModel) {
        when {
            apiModel.isSuccess -> {
                if (!apiModel.invoice.isEmpty()) {
                    successPaymentInvoice.value = apiModel
                } else {
                    successPayment.value = apiModel
                }
            }
            apiModel.txnPasswordStatusCode != null && apiModel.txnPasswordStatusCode!!
                            .equals("ITP", true) -> {
                invalidTxnPinLive.value = apiModel
            }
            !apiModel.invoice.isEmpty() -> {
                failurePaymentInvoice.value = apiModel
            }
            // Only reached by failures with no ITP status and no invoice; the codes "99" and "-10"
            // are compared as strings.
            apiModel.code != null && (apiModel.code!!.equals("99", true) || apiModel.code!!.equals(
                            "-10", true
                    )) -> {
                failurePaymentSocketTimeOutError.value = apiModel
            }
            else -> {
                failurePayment.value = apiModel
            }
        }
    }
}
