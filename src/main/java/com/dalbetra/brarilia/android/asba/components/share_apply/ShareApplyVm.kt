/*
 * Sends share applications, reapplications and edited applications through
 * AsbaShareApplyDataProvider. All three methods follow one pattern. Each sets loading, runs the
 * request on the io scheduler and handles the result on the main thread. The result then goes to
 * one of three places: the call's own success LiveData, the shared invalidTxnPinLive, or the
 * call's own failure LiveData.
 */
package com.dalbetra.brarilia.android.asba.components.share_apply

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaShareApplyDataProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareApplyVm(
    private val asbaShareApplyDataProvider: AsbaShareApplyDataProvider
) : BaseVm() {
    /**
     * Each request has its own success and failure pair, so the screen can tell which call
     * finished.
     */
    var shareApplySuccess = MutableLiveData<ApiModel>()
    var shareApplyFailure = MutableLiveData<String?>()

    var shareReApplySuccess = MutableLiveData<ApiModel>()
    var shareReApplyFailure = MutableLiveData<String>()

    var editedShareApplySuccess = MutableLiveData<ApiModel>()
    var editedShareApplyFailure = MutableLiveData<String?>()

    fun editedShareApply(requestData: Map<String, Any>) {
        // Loading is set before subscribing and cleared in both the success and error branches, so
        // it never stays true after a response or error.
        loading.value = true
        disposables.add(
            asbaShareApplyDataProvider.editedShareApply(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // isSuccess is checked first; a failed response whose txnPasswordStatusCode is
                    // "ITP" in any case (such as "itp") goes to invalidTxnPinLive, and any other
                    // failure, including a null code, sends its message to the failure LiveData.
                    if (it.isSuccess)
                        editedShareApplySuccess.value = it
                    else if (it.txnPasswordStatusCode?.equals("ITP", true) == true) {
                        invalidTxnPinLive.value = it
                    } else editedShareApplyFailure.value = it.message
                }, {
                    // Any thrown error is logged and replaced by a fixed text, so observers never
                    // get the throwable itself.
                    Logger.error(it)
                    loading.value = false
                    editedShareApplyFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Same flow as editedShareApply, but it calls shareApply and reports to the shareApply
     * LiveData pair.
     */
    fun shareApply(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            asbaShareApplyDataProvider.shareApply(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        shareApplySuccess.value = it
                    else if (it.txnPasswordStatusCode?.equals("ITP", true) == true) {
                        invalidTxnPinLive.value = it
                    } else shareApplyFailure.value = it.message
                }, {
                    Logger.error(it)
                    loading.value = false
                    shareApplyFailure.value = "Error Processing Request"
                })
        )
    }

    /**
     * Same flow again, for reapplying; it reports to the shareReApply pair.
     */
    fun shareReApply(requestData: Map<String, Any>) {
        loading.value = true
        disposables.add(
            asbaShareApplyDataProvider.shareReApply(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    if (it.isSuccess)
                        shareReApplySuccess.value = it
                    else if (it.txnPasswordStatusCode?.equals("ITP", true) == true) {
                        invalidTxnPinLive.value = it
                    } else shareReApplyFailure.value = it.message
                }, {
                    Logger.error(it)
                    loading.value = false
                    shareReApplyFailure.value = "Error Processing Request"
                })
        )
    }
}
