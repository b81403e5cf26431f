/*
 * Drives the scheduled-payment screens: it lists schedules, adds fund-transfer and merchant
 * schedules, and modifies, toggles and removes them through the use case. Each operation follows
 * the same pattern. It raises a progress flag, runs on the IO scheduler, observes on the main
 * thread and then routes the response. A success goes to an operation-specific LiveData, and a
 * transaction-PIN failure (status code "ITP") goes to the shared `invalidTxnPinLive`. Other
 * failures go to that operation's failure LiveData, and thrown errors go to `error`. Fund-transfer
 * adds may instead ask for confirmation. The request is then kept in `requestData` and resent by
 * `overrideNameValidation`.
 */
package com.dalbetra.banksmart.android.core.vm.schedulepayment

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulePaymentVm(
    private val schedulePaymentUc: SchedulePaymentUc
) : BaseVm() {

    /**
     * This list holds schedules whose type code is "PAY", and the next one holds all the rest.
     * Both are filled together from a single partition in `getSchedulePayments`.
     */
    val schedulePaymentList = MutableLiveData<List<SchedulePayment>>()
    val scheduleFundTransferList = MutableLiveData<List<SchedulePayment>>()
    val modifySPApiResponseData = MutableLiveData<ApiModel>()
    val modifySPApiResponseFailureData = MutableLiveData<ApiModel>()
    val addSPFTApiResponseData = MutableLiveData<ApiModel>()
    val addSPFTApiResponseFailureData = MutableLiveData<ApiModel>()
    val addSPMERApiResponseData = MutableLiveData<ApiModel>()
    val addSPMERApiResponseFailureData = MutableLiveData<ApiModel>()
    val changeStatusApiResponseData = MutableLiveData<ApiModel>()
    val changeStatusApiResponseFailureData = MutableLiveData<ApiModel>()
    val removeSuccessResponse = MutableLiveData<ApiModel>()
    val removeFailureResponse = MutableLiveData<ApiModel>()
    /**
     * This holds a fund-transfer request for `overrideNameValidation` to resend. When it is null,
     * that method sends nothing.
     */
    val requestData = MutableLiveData<Map<String,Any>>()

    /**
     * Starting as true means no empty state is shown before the first load finishes.
     */
    init {
        hasData.value = true
    }

    /**
     * The map is copied into a mutable one before it is passed on. `processAddFTResponse` clears
     * `loading` itself, so the success branch does not clear it here.
     */
    fun addSchedulePaymentFT(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            schedulePaymentUc.addSchedulePaymentFt(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processAddFTResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    fun addSchedulePaymentMerchant(requestData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            schedulePaymentUc.addSchedulePaymentMerchant(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        addSPMERApiResponseData.value = it
                    } else {
                        // A null code is checked first and the match ignores case. An unsuccessful
                        // response with no code, or with any code other than "ITP", goes to the
                        // failure LiveData.
                        if (it.txnPasswordStatusCode != null &&
                            it.txnPasswordStatusCode.equals("ITP", true)
                        ) {
                            invalidTxnPinLive.value = it
                        } else {
                            addSPMERApiResponseFailureData.value = it
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Follows the same success, "ITP" and failure routing as the merchant add, but posts to the
     * change-status LiveData.
     */
    fun changeSwitchStatusSchedulePayment(requestData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            schedulePaymentUc.changeSchedulePaymentStatus(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        changeStatusApiResponseData.value = it
                    } else {
                        if (it.txnPasswordStatusCode != null &&
                            it.txnPasswordStatusCode.equals("ITP", true)
                        ) {
                            invalidTxnPinLive.value = it
                        } else {
                            changeStatusApiResponseFailureData.value = it
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Uses `showProgress` where the other operations use `loading`. It also updates `hasData` for
     * empty states.
     */
    fun getSchedulePayments() {
        showProgress.value = true
        disposables.add(
            schedulePaymentUc.getSchedulePayments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ api ->
                    showProgress.value = false
                    if (api.isSuccess) {
                        if (!api.schedulePayments.isNullOrEmpty()) {
                            hasData.value = true
                            // `partition` puts type codes equal to "PAY" (ignoring case) into
                            // `first` and every other item into `second`. For example, codes [PAY,
                            // FT, pay] give two payment items and one fund-transfer item.
                            api.schedulePayments.partition { schedulePayment ->
                                schedulePayment.schedulePaymentTypeCode.equals(
                                    "PAY",
                                    true
                                )
                            }.let {
                                schedulePaymentList.value = it.first
                                scheduleFundTransferList.value = it.second
                            }
                        } else {
                            // An empty or null list, an unsuccessful response and a thrown error
                            // all set `hasData` to false. The two lists keep whatever they held
                            // before.
                            hasData.value = false
                        }
                    } else {
                        hasData.value = false
                    }
                }, {
                    Logger.error(it)
                    showProgress.value = false
                    hasData.value = false
                })
        )
    }

    /**
     * Modification uses the same routing, with its own success and failure LiveData.
     */
    fun modifySchedulePayment(requestData: Map<String, Any?>) {
        loading.value = true
        disposables.add(
            schedulePaymentUc.modifySchedulePayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess) {
                        modifySPApiResponseData.value = it
                    } else {
                        if (it.txnPasswordStatusCode != null &&
                            it.txnPasswordStatusCode.equals("ITP", true)
                        ) {
                            invalidTxnPinLive.value = it
                        } else {
                            modifySPApiResponseFailureData.value = it
                        }
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Resends the stored `requestData` through the use case's name-validation override call. The
     * reply goes through `processAddFTResponse`, the same as the first add.
     */
    fun overrideNameValidation(){
        loading.value = true
        requestData.value?.let { requestData ->
        disposables.add(
            schedulePaymentUc.overrideNameValidationFT(requestData.toMutableMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processAddFTResponse(it)
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        ) }
    }

    /**
     * Removal follows the same success, "ITP" and failure routing, posting to
     * `removeSuccessResponse` or `removeFailureResponse`.
     */
    fun removeSchedulePayment(hashData: Map<String, Any?>){
        loading.value = true
            disposables.add(
                schedulePaymentUc.removeSchedulePayment(hashData)
                    .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            if (it.isSuccess) {
                                removeSuccessResponse.value = it
                            } else {
                                if (it.txnPasswordStatusCode != null &&
                                    it.txnPasswordStatusCode.equals("ITP", true)
                                ) {
                                    invalidTxnPinLive.value = it
                                } else {
                                    removeFailureResponse.value = it
                                }
                            }
                        }, {
                            Logger.error(it)
                            loading.value = false
                            error.value = getErrorMessage(it)
                        })
                    )
    }

    /**
     * The confirmation check comes before `isSuccess`. A response that asks for fund-transfer
     * confirmation goes to the inherited `overrideNameValidation` LiveData whatever its success
     * flag is. Only after that is it routed as a success, an "ITP" PIN failure or another failure.
     */
    private fun processAddFTResponse(model: ApiModel) {
        loading.value = false
        if (model.isAskConfirmationForFundTransfer) {
            // This assigns the inherited LiveData named `overrideNameValidation`, not the method
            // of the same name in this class.
            overrideNameValidation.value = model
        } else {
            if (model.isSuccess) {
                addSPFTApiResponseData.value = model
            } else {
                if (model.txnPasswordStatusCode != null &&
                    model.txnPasswordStatusCode.equals("ITP", true)
                ) {
                    invalidTxnPinLive.value = model
                } else {
                    addSPFTApiResponseFailureData.value = model
                }
            }
        }
    }
}
