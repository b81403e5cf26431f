/*
 * Runs the reset-device flow's server calls (booking a reset, requesting and resending an OTP, and
 * completing the reset) and reports each outcome to the UI. Every call sets the shared loading
 * flag, runs on the IO scheduler, returns to the main thread, clears loading and fires that call's
 * success or failure event. Its subscription is kept in disposables from BaseVm. Only sendOtp
 * waits before calling, using a main-thread Handler whose pending work onCleared cancels.
 */
package com.dalbetra.brarilia.android.login.resetdevice

import android.os.Handler
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.resetdevice.ResetDeviceUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetDeviceVm(
    private val resetDeviceUc: ResetDeviceUc
) : BaseVm() {
    /**
     * Each server call has its own success/failure pair, so observers can tell which step an
     * answer belongs to; each value is wrapped in Event.
     */
    val bookResetDeviceSuccess = SingleLiveEvent<Event<ApiModel>>()
    val bookResetDeviceFailure = SingleLiveEvent<Event<ApiModel>>()

    val resendOtpSuccess = SingleLiveEvent<Event<ApiModel>>()
    val resendOtpFailure = SingleLiveEvent<Event<ApiModel>>()


    val resetDeviceSuccess = SingleLiveEvent<Event<ApiModel>>()
    val resetDeviceFailure = SingleLiveEvent<Event<ApiModel>>()

    val resetDeviceOtpSendSuccess = SingleLiveEvent<Event<ApiModel>>()
    val resetDeviceOtpSendFailure = SingleLiveEvent<Event<ApiModel>>()

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, so the
     * delayed block in sendOtp runs on that thread.
     */
    private val handler = Handler()

    fun getSmsText() = resetDeviceUc.getSmsText()

    fun getUsername() = resetDeviceUc.getUsername()

    /**
     * Success vs failure follows the response's isSuccess flag, not only whether the call threw.
     */
    fun bookResetDevice(resetDeviceRequest: ResetDeviceRequest) {
        loading.value = true
        disposables.add(
            resetDeviceUc.bookResetDeviceId(resetDeviceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is cleared before the result event is posted, on both paths, so the
                    // spinner never outlives the answer.
                    loading.value = false
                    if (it.isSuccess) {
                        bookResetDeviceSuccess.value = Event(it)
                    } else {
                        bookResetDeviceFailure.value = Event(it)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    // A thrown error becomes an ApiModel through getErrorMessage, so failure
                    // observers receive the same type as for a server-side failure.
                    bookResetDeviceFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    fun resendOtp() {
        loading.value = true
        disposables.add(
            resetDeviceUc.resendOtp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        resendOtpSuccess.value = Event(it)
                    } else {
                        resendOtpFailure.value = Event(it)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    resendOtpFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    fun resetDevice(resetDeviceRequest: ResetDeviceRequest) {
        loading.value = true
        disposables.add(
            resetDeviceUc.resetDeviceId(resetDeviceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        resetDeviceSuccess.value = Event(it)
                    } else {
                        resetDeviceFailure.value = Event(it)
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    resetDeviceFailure.value = Event(getErrorMessage(it))
                })
        )
    }

    fun sendOtp() {
        // Loading is set before the wait, so the spinner shows for the whole delay; a wait time of
        // 30 gives a 30000 ms delay.
        loading.value = true
        // The OTP request is delayed by the configured activation SMS wait time (in seconds).
        handler.postDelayed({
            // The subscription is added to disposables only when the delayed block runs, so it is
            // not tracked during the wait; the posted block is removed when the view model is
            // cleared.
            disposables.add(
                resetDeviceUc.resetDeviceSendOtp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        if (it.isSuccess) {
                            resetDeviceOtpSendSuccess.value = Event(it)
                        } else {
                            resetDeviceOtpSendFailure.value = Event(it)
                        }
                    }, {
                        Logger.error(it)
                        loading.value = false
                        resetDeviceOtpSendFailure.value = Event(getErrorMessage(it))
                    })
            )
        }, ApplicationConfiguration.activationSmsWaitTime * 1000L)

    }

    fun smsVerificationEnabled() = resetDeviceUc.smsVerificationEnabled()

    override fun onCleared() {
        // The null token matches every pending callback and message on this handler, so a queued
        // sendOtp block cannot start a call after the view model is gone.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
