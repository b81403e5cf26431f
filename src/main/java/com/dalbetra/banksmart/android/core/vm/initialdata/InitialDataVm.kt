/*
 * Fetches initial configuration through InitialDataUc and turns it into LiveData values for OTP
 * length, security-question mode, the full InitialData and an e-voucher upload result. Each call
 * subscribes on the io scheduler, publishes on the main thread, and adds its subscription to the
 * inherited disposables. Errors never reach observers as exceptions. Each error branch logs and
 * then publishes a fallback: an empty InitialData, an OTP length of 6, a fixed message or false.
 */
package com.dalbetra.banksmart.android.core.vm.initialdata

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InitialDataVm(
    private val initialDataUc: InitialDataUc
) : BaseVm() {

    /**
     * Holds the OTP length from getOTPLength; it is never set to zero, since a zero value and an
     * error both fall back to 6.
     */
    val otpLengthLiveData by lazy {
        MutableLiveData<Int>()
    }

    val securityQuestionModeQuestion by lazy {
        MutableLiveData<Boolean>()
    }

    val securityQuestionModeQuestionFailure by lazy {
        MutableLiveData<String>()
    }

    /**
     * Written by both executeInitialData and fetchInitialData, so observers see whichever result
     * finishes last.
     */
    val initialData by lazy {
        MutableLiveData<InitialData>()
    }

    val initialDataResponse by lazy {
        MutableLiveData<InitialData>()
    }

    val uploadEVoucherDocument by lazy {
        SingleLiveEvent<Event<Boolean>>()
    }

    /**
     * On failure it publishes a default-constructed InitialData instead of leaving the value
     * unset, so observers get a value on both success and failure.
     */
    fun executeInitialData() {
        loading.value = true
        disposables.add(
            initialDataUc
                .execute()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false
                        initialData.value = it
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        initialData.value = InitialData()
                    }
                )
        )
    }

    /**
     * Does not touch loading. The fourth component of the result is the OTP length: a value of 4
     * is published as 4, while 0 or an error gives 6.
     */
    fun getOTPLength() {
        disposables.add(
            initialDataUc.getInitialData()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    { (_, _, _, otpLength) ->
                        if (otpLength != 0) otpLengthLiveData.value = otpLength
                        else otpLengthLiveData.value = 6

                    },
                    {
                        Logger.error(it)
                        otpLengthLiveData.value = 6
                    }
                )
        )
    }


    /**
     * Runs the same execute call as executeInitialData but keeps only the mode flag. A result with
     * isSuccess false and a thrown error both produce the same fixed retry message.
     */
    fun getSecurityQuestionMode() {
        loading.value = true
        disposables.add(
            initialDataUc.execute()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false
                        if (it.isSuccess) {
                            securityQuestionModeQuestion.value = it.isSecurityQuestionModeQuestion()
                        } else {
                            securityQuestionModeQuestionFailure.value =
                                "Your request could not be processed. Try Again!"
                        }

                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        securityQuestionModeQuestionFailure.value =
                            "Your request could not be processed. Try Again!"
                    }
                )
        )
    }

    /**
     * requestData is passed to the use case unchanged. The use case's Boolean result is forwarded
     * as is, and an error becomes false.
     */
    fun uploadDocumentInEVoucher(requestData : Double) {
        loading.value = true
        disposables.add(
            initialDataUc
                .uploadDocumentInEVoucher(requestData)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false
                        uploadEVoucherDocument.value = Event(it)
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        uploadEVoucherDocument.value = Event(false)
                    }
                )

        )
    }


    /**
     * Mirrors executeInitialData, including the empty InitialData fallback, but reads from
     * getInitialDataObservable instead of execute.
     */
    fun fetchInitialData() {
        loading.value = true
        disposables.add(
            initialDataUc
                .getInitialDataObservable()
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loading.value = false
                        initialData.value = it
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        initialData.value = InitialData()
                    }
                )
        )
    }
}
