/*
 * Runs two demat payment requests through DematPaymentUc on an IO thread and handles their results
 * on the main thread, switching the shared loading flag on before each request and off in every
 * outcome. A payment result goes to processPaymentResponse, and a payment error goes to
 * failurePayment. An inquiry result is split between dematPaymentInquiryApiSuccess and
 * dematPaymentInquiryApiFailure. Every subscription is added to disposables.
 */
package com.dalbetra.brarilia.android.payment.demat_payment

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.demat_payment.DematPaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DematPaymentVm(private val dematPaymentUc: DematPaymentUc) : BaseVm() {

    val dematPaymentInquiryApiSuccess = MutableLiveData<DematPaymentInquiryApi>()
    val dematPaymentInquiryApiFailure = MutableLiveData<String>()

    fun dematPayment(data: Map<String, Any>) {
        // Set before subscribing so observers show progress during the call; both the success and
        // error lambdas below reset it to false.
        loading.value = true
        disposables.add(
            dematPaymentUc.dematPayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })

        )
    }

    fun dematPaymentInquiry(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            dematPaymentUc.dematPaymentInquiry(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // A response that arrives normally but has isSuccess false is reported through
                    // the same failure LiveData as a thrown error, carrying the response's message
                    // instead of the exception's.
                    if (it.isSuccess) {
                        dematPaymentInquiryApiSuccess.value = it!!
                    } else {
                        dematPaymentInquiryApiFailure.value = it!!.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    dematPaymentInquiryApiFailure.value = it.message
                })
        )
    }
}
