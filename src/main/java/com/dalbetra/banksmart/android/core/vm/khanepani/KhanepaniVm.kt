/*
 * Runs a water-bill inquiry and a bill payment through KhanepaniUc, doing the work on the IO
 * scheduler and delivering results on the main thread. Each call sets loading to true before it
 * subscribes and back to false on either outcome. Each subscription is added to disposables. An
 * inquiry result goes to one of this class's two LiveData fields. A payment result goes through
 * the base class: replies go to processPaymentResponse and thrown errors go to failurePayment.
 */
package com.dalbetra.banksmart.android.core.vm.khanepani

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KhanepaniVm(private val khanepaniUc: KhanepaniUc) : BaseVm() {

    val khanepaniBillInquirySuccess = MutableLiveData<KhanepaniBillInquiryDetailsApi>()
    val khanepaniBillInquiryFailure = MutableLiveData<ApiModel>()


    /**
     * A reply with isSuccess false is turned into an ApiModel from its message and posted as a
     * failure. A thrown error is logged and converted with getErrorMessage, so observers of the
     * failure LiveData get both kinds of failure.
     */
    fun billInquiry(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            this.khanepaniUc.billInquiry(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is cleared before branching, so the progress state ends whether the
                    // reply is a success or a failure.
                    loading.value = false
                    if (it.isSuccess) {
                        khanepaniBillInquirySuccess.value = it
                    } else {
                        khanepaniBillInquiryFailure.value = getApiModel(it.message)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    khanepaniBillInquiryFailure.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Unlike billInquiry, every reply that arrives goes to processPaymentResponse without an
     * isSuccess check here. Only a thrown error is posted straight to failurePayment.
     */
    fun billPayment(data: Map<String, Any>) {
        loading.value = true
        disposables.add(
            khanepaniUc.billPayment(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it)

                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

}
