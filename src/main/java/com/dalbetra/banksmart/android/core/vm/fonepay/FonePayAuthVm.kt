/*
 * Runs three Fonepay operations, authenticate, makePayment and cancelPayment, through
 * FonePayAuthUc, each taking an authentication string and a request map. Every call sets loading
 * and runs on the io scheduler. On the main thread it writes either the response to its own
 * success LiveData or the result of getErrorMessage to its own error LiveData, so observers can
 * tell the operations apart. The class enforces no order between the calls. Two password
 * visibility flags are seeded false at construction for the screen to read.
 */
package com.dalbetra.banksmart.android.core.vm.fonepay

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.fonepayauth.FonePayAuthUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FonePayAuthVm(
    private val fonePayAuthUc: FonePayAuthUc
) : BaseVm() {

    val passwordVisibility = MutableLiveData<Boolean>()
    val isPasswordVisible = MutableLiveData<Boolean>()
    val authenticationSuccessResponse = MutableLiveData<FonepayAuthResponse>()
    val authenticationErrorResponse = MutableLiveData<ApiModel>()
    val paymentSuccessResponse = MutableLiveData<FonepayAuthResponse>()
    val paymentErrorResponse = MutableLiveData<ApiModel>()
    val cancelSuccessResponse = MutableLiveData<FonepayAuthResponse>()
    val cancelErrorResponse = MutableLiveData<ApiModel>()

    /**
     * Seeding both flags gives observers a defined false value on first subscription instead of
     * null; nothing else in this class changes them.
     */
    init {
        passwordVisibility.value = false
        isPasswordVisible.value = false
    }

    fun authenticate(authentication: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fonePayAuthUc.authenticate(authentication, requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    authenticationSuccessResponse.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    // Unlike the form view models, errors here go to per-operation LiveData rather
                    // than the inherited failurePayment.
                    authenticationErrorResponse.value = getErrorMessage(it)
                })
        )
    }

    fun cancelPayment(authentication: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fonePayAuthUc.cancelPayment(authentication, requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    cancelSuccessResponse.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    cancelErrorResponse.value = getErrorMessage(it)
                })
        )
    }

    fun makePayment(authentication: String, requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            fonePayAuthUc.makePayment(authentication, requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // Authentication, payment and cancel responses share the FonepayAuthResponse
                    // type, so only the LiveData they arrive on shows which call produced them.
                    paymentSuccessResponse.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    paymentErrorResponse.value = getErrorMessage(it)
                })
        )
    }
}
