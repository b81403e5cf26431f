/*
 * Runs the FoneTag onboarding requests through the use case and reports each outcome to the UI
 * through paired success and failure LiveData fields. Every network method sets loading to true,
 * runs the request on the IO scheduler with results delivered on the main thread, clears loading
 * in both callbacks, and adds the subscription to disposables. Screens observe the LiveData
 * fields. The two login-flag methods call the use case directly and return at once.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FoneTagVm(private var foneTagUc: FoneTagUc) : BaseVm() {

    val foneTagAllServicesSuccess = MutableLiveData<FoneTagAllServicesApi>()
    val foneTagAllServicesFailure = MutableLiveData<FoneTagAllServicesApi>()

    val foneTagLinkAccountSuccess = MutableLiveData<FoneTagLinkRequestApi>()
    val fonetagLinkAccountFailure = MutableLiveData<FoneTagLinkRequestApi>()

    val foneTagConfirmationSuccess = MutableLiveData<FoneTagLinkRequestApi>()
    val foneTagConfirmationFailure = MutableLiveData<FoneTagLinkRequestApi>()
    /**
     * Receives only the server message, for a confirmation reply whose invalidOtp is "IOTP" and
     * that did not pass the full success check.
     */
    val foneTagInvalidOtpFailure = MutableLiveData<String>()

    val foneTagStatusSuccess = MutableLiveData<FoneTagStatusApi>()
    val fonetagStatusFailure = MutableLiveData<FoneTagStatusApi>()


    val fonetagLinkDetailsSuccess = MutableLiveData<FoneTagLinkDetailApi>()
    /**
     * Carries a message string rather than a response object, taken from either the reply or the
     * thrown error.
     */
    val fonetagLinkDetailsFailure = MutableLiveData<String>()


    fun foneTagAllServices() {
        loading.value = true
        // Placing observeOn before subscribeOn still runs the request on the IO thread, and
        // main-thread delivery lets the callbacks set LiveData values directly.
        disposables.add(foneTagUc.foneTagAllServices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    // Success also requires at least one service, so a successful reply with an
                    // empty list goes to the failure field.
                    if (it.success && it.services.isNotEmpty()) {
                        hasData.value = true
                        foneTagAllServicesSuccess.value = it
                    } else {
                        foneTagAllServicesFailure.value = it
                    }
                }, {
                    loading.value = false
                    it.printStackTrace()
                    // A thrown error is reported as a default-constructed response, so failure
                    // observers see the same type for server and transport failures.
                    foneTagAllServicesFailure.value = FoneTagAllServicesApi()
                }))
    }

    fun foneTagLinkDetails(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(foneTagUc.foneTagLinkDetails(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        fonetagLinkDetailsSuccess.value = it
                    } else {
                        fonetagLinkDetailsFailure.value = it.message
                    }
                }, {
                    loading.value = false
                    it.printStackTrace()
                    fonetagLinkDetailsFailure.value = it.localizedMessage
                }))
    }

    fun foneTagLinkRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(foneTagUc.foneTagLinkRequest(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    // A successful reply with empty info is treated as a failure.
                    if (it.success && it.info.isNotEmpty()) {
                        foneTagLinkAccountSuccess.value = it
                    } else {
                        fonetagLinkAccountFailure.value = it
                    }
                }, {
                    loading.value = false
                    it.printStackTrace()
                    fonetagLinkAccountFailure.value = FoneTagLinkRequestApi()
                }))

    }

    fun foneTagOnboardingConfirmationRequest(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(foneTagUc.foneTagConfirmRequest(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    // The checks run in order, so a reply that is successful but missing info or
                    // securityInfo falls through to the IOTP check. For example, success true,
                    // securityInfo empty and invalidOtp "IOTP" reaches the invalid-OTP field with
                    // its message.
                    if (it.success && it.info.isNotEmpty() && it.securityInfo.isNotEmpty()) {
                        foneTagConfirmationSuccess.value = it
                    } else if (it.invalidOtp.equals("IOTP")) {
                        foneTagInvalidOtpFailure.value = it.message
                    } else {
                        foneTagConfirmationFailure.value = it
                    }
                }, {
                    loading.value = false
                    it.printStackTrace()
                    foneTagConfirmationFailure.value = FoneTagLinkRequestApi()
                }))

    }

    fun foneTagStatus(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(foneTagUc.foneTagStatus(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    // Only the success flag is checked here, and no payload contents are required.
                    if (it.success) {
                        foneTagStatusSuccess.value = it
                    } else {
                        fonetagStatusFailure.value = it
                    }
                }, {
                    loading.value = false
                    it.printStackTrace()
                    fonetagStatusFailure.value = FoneTagStatusApi()
                }))
    }

    /**
     * This is a synchronous delegation to the use case that does not touch loading or any
     * LiveData.
     */
    fun foneTagCheckNextLoginFlag(flag: Boolean) {
        foneTagUc.foneTagCheckNextLoginFlag(flag)
    }

    /**
     * Returns whatever the use case reports, on the calling thread, without any subscription.
     */
    fun foneTagGetNextLoginFlag(): Boolean {
        return foneTagUc.foneTagGetNextLoginFlag()
    }
}
