/*
 * Sends ASBA book-register and register requests through AsbaRegisterDataProvider, running them on
 * the RxJava io scheduler and delivering results on the main thread into LiveData. Both requests
 * toggle the shared loading flag and report errors through the one shared registerFailure, but
 * each posts success to its own LiveData. Subscriptions go into the base disposables. The view
 * model also checks a demat number and raises one of three validation flags.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRegisterDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AsbaRegisterVm(private val registerDataProvider: AsbaRegisterDataProvider) : BaseVm() {

    var registerSuccess: MutableLiveData<AsbaStatusApi> = MutableLiveData()
    var registerFailure: MutableLiveData<String> = MutableLiveData()
    var dematNumberEmpty: MutableLiveData<Boolean> = MutableLiveData()
    var dematNumberStartWithValidation: MutableLiveData<Boolean> = MutableLiveData()
    var dematNumberLengthValidation: MutableLiveData<Boolean> = MutableLiveData()
    var bookRegisterSuccess: MutableLiveData<AsbaStatusApi> = MutableLiveData()


    /**
     * loading becomes true here and is cleared on either outcome. A response with isSuccess true
     * goes to bookRegisterSuccess. Otherwise the server's message goes to registerFailure, while a
     * thrown error is logged and replaced by fixed text.
     */
    fun bookRegister(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            registerDataProvider.bookRegister(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        bookRegisterSuccess.value = it
                    } else {
                        registerFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    registerFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Same flow as bookRegister, except that success lands in registerSuccess. Since failures
     * share registerFailure, observers tell the two calls apart only by which success LiveData
     * fires.
     */
    fun register(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            registerDataProvider.register(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        registerSuccess.value = it
                    } else {
                        registerFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    registerFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Runs the checks in order and stops at the first one that fails, setting only that flag to
     * true. Flags are never reset to false here. For example, "" sets dematNumberEmpty, "130123"
     * passes the prefix check but sets dematNumberLengthValidation, and a 16-character string
     * starting with "130" returns true.
     */
    fun validateData(dematNumber: String): Boolean {
        return if (validateField(dematNumber)) {
            dematNumberEmpty.value = true
            false
        } else if (!dematNumber.startsWith("130")) {
            dematNumberStartWithValidation.value = true
            false
        } else if (dematNumber.length != 16) {
            dematNumberLengthValidation.value = true
            false
        } else {
            true
        }
    }

    /**
     * True only for null or "". A blank string such as " " counts as filled.
     */
    private fun validateField(value: String?): Boolean {
        return (value == null || "" == value)
    }
}
