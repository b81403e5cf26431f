/*
 * Loads and submits a server-described form through BrariLiaDynamicFormUc, running each request on
 * the io scheduler and delivering results on the main thread. getFormData publishes a successful
 * model to formData. Any failure, whether a non-success model or a thrown error, goes to
 * formDataFailure with one fixed message. submitForm hands its result to the inherited
 * processPaymentResponse and sends errors to failurePayment. Both calls set the inherited loading
 * flag true before subscribing and false in every callback.
 */
package com.dalbetra.banksmart.android.core.vm.dynamicform

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.BrariLiaDynamicFormUc
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrariLiaDynamicFormVm(
    private val brariLiaDynamicFormUc: BrariLiaDynamicFormUc
) : BaseVm() {

    val formData = MutableLiveData<BrariLiaDynamicForm>()
    val formDataFailure = SingleLiveEvent<Event<String>>()

    fun submitForm(data: Map<String, Any>) {
        loading.value = true
        // subscribeOn still moves the upstream call onto the io scheduler even though it follows
        // observeOn here, since it acts at subscription time; observeOn keeps the callbacks on the
        // main thread, where setting LiveData.value is allowed.
        disposables.add(
            brariLiaDynamicFormUc.submitForm(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    processPaymentResponse(it!!)
                }, {
                    Logger.error(it)
                    loading.value = false
                    failurePayment.value = getErrorMessage(it)
                })
        )
    }

    fun getFormData(menuCode: String) {
        loading.value = true
        disposables.add(
            brariLiaDynamicFormUc.getFormData(menuCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    loading.value = false
                    if (model.isSuccess)
                        formData.value = model
                    else
                        formDataFailure.value =
                            Event("Your request could not be processed. Try Later:: 5001")

                }, {
                    Logger.error(it)
                    loading.value = false
                    formDataFailure.value =
                        Event("Your request could not be processed. Try Later:: 5001")
                })
        )
    }
}
