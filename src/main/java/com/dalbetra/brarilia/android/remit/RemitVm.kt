/*
 * Exposes the remittance use case to screens as LiveData streams. Every asynchronous method
 * follows one pattern: it raises the inherited loading flag, runs the use-case call on the IO
 * scheduler, and delivers the result on the main thread. There it clears loading and routes the
 * result to a success or failure stream. Each subscription is added to the inherited disposables
 * collection. Payment and collector-edit results go through the inherited payment handling, and
 * branch lookup is a plain synchronous call.
 */
package com.dalbetra.brarilia.android.remit

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemitVm(private val mRemitUc: RemitUc) : BaseVm() {

    /**
     * Receives the location map on success, or an empty map when the call fails, so observers get
     * a value either way.
     */
    val locationMapData = MutableLiveData<Map<String, String>>()
    val remitServiceChargeSuccess = MutableLiveData<RemitServiceCharge>()
    val remitServiceChargeFailure = MutableLiveData<RemitServiceCharge>()

    val collectorTxnVerificationSuccess = MutableLiveData<ApiModel>()
    val collectorTxnVerificationFailure = MutableLiveData<ApiModel>()

    val collectorTxnConfirmationSuccess = MutableLiveData<ApiModel>()
    val collectorTxnConfirmationFailure = MutableLiveData<ApiModel>()


    /**
     * Server-side rejections and thrown errors both land in collectorTxnConfirmationFailure, so
     * its observer handles both kinds of failure.
     */
    fun collectorTxnConfirmation(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mRemitUc.collectorTxnConfirmation(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    // A response that arrives but reports isSuccess false is treated as a failure
                    // and is passed on unchanged.
                    if (model.isSuccess) {
                        collectorTxnConfirmationSuccess.value = model
                    } else {
                        collectorTxnConfirmationFailure.value = model
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    // Loading is also cleared on the error path; without this the loading
                    // indicator would stay up after a network or parsing error.
                    loading.value = false
                    // The inherited getErrorMessage turns the throwable into an ApiModel, so the
                    // failure stream keeps a single type.
                    collectorTxnConfirmationFailure.value = getErrorMessage(throwable)
                }
        )
    }

    /**
     * Same flow as collectorTxnConfirmation, but it feeds the verification success and failure
     * streams.
     */
    fun collectorTxnVerification(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mRemitUc.collectorTxnVerification(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    if (model.isSuccess) {
                        collectorTxnVerificationSuccess.value = model
                    } else {
                        collectorTxnVerificationFailure.value = model
                    }
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    collectorTxnVerificationFailure.value = getErrorMessage(throwable)
                }
        )
    }

    /**
     * Has no streams of its own: the outcome goes through the inherited processPaymentResponse and
     * failurePayment, the same route as remitPayment.
     */
    fun remitEditCollector(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mRemitUc.remitEditCollector(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    failurePayment.value = getErrorMessage(throwable)
                }
        )
    }

    fun remitLocation() {
        loading.value = true
        disposables.add(
            mRemitUc.remitLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: Map<String, String> ->
                    loading.value = false
                    locationMapData.value = model
                }) { e: Throwable ->
                    Logger.error(e)
                    loading.value = false
                    // A new empty HashMap stands for the failed lookup; observers can check
                    // isEmpty to tell it apart from real data.
                    locationMapData.value = HashMap()
                }
        )
    }

    /**
     * Success and failure are decided inside the inherited processPaymentResponse, not by an
     * isSuccess check here.
     */
    fun remitPayment(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            mRemitUc.remitPayment(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model: ApiModel ->
                    loading.value = false
                    processPaymentResponse(model)
                }) { throwable: Throwable ->
                    Logger.error(throwable)
                    loading.value = false
                    failurePayment.value = getErrorMessage(throwable)
                }
        )
    }


    /**
     * Runs on the caller's thread with no scheduler and does not touch loading, so the result is
     * available as soon as it returns.
     */
    fun remitBranch(bankName: String): Map<String, String> {
        return mRemitUc.getBranchMap(bankName)
    }

}
