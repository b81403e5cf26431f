/*
 * Runs three requests through the use case and turns each outcome into LiveData for the screens to
 * observe. Every method follows the same path: it raises the shared loading flag, runs the use
 * case's stream on the IO scheduler and delivers the result on the main thread. It then clears the
 * flag and sets either the matching success field with the whole response or the matching failure
 * field with a message. Subscriptions go into the inherited disposables container.
 */
package com.dalbetra.brarilia.android.asba.components.status

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.uc.AsbaStatusUc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AsbaStatusVm(
    private val asbaStatusUc: AsbaStatusUc
) : BaseVm() {
    /**
     * Receives the response only when its isSuccess flag is true; StatusContainerActivity picks a
     * screen from its stage.
     */
    var statusSuccess = MutableLiveData<AsbaStatusApi>()
    var statusFailure = MutableLiveData<String>()
    var bookLinkedAccountRegistrationSuccess = MutableLiveData<AsbaStatusApi>()
    var bookLinkedAccountRegistrationFailure = MutableLiveData<String>()
    var linkedAccountRegistrationSuccess = MutableLiveData<AsbaStatusApi>()
    var linkedAccountRegistrationFailure = MutableLiveData<String>()

    fun bookLinkedAccountRegistration(requestData: Map<String, @JvmSuppressWildcards Any>) {
        // This is set before subscribing, so the method must be called on the main thread, because
        // LiveData's value setter rejects other threads.
        loading.value = true
        disposables.add(
            asbaStatusUc.bookLinkedAccountRegistration(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        loading.value = false
                        if (it.isSuccess) {
                            bookLinkedAccountRegistrationSuccess.value = it
                        } else {
                            bookLinkedAccountRegistrationFailure.value = it.message
                        }
                }, {
                    // A thrown error and a response with isSuccess false both end in the failure
                    // field, but here the field gets a fixed text instead of a server message.
                    Logger.error(it)
                    loading.value = false
                    bookLinkedAccountRegistrationFailure.value = "Error Processing Request"
                })
        )
    }

    fun getStatus() {
        loading.value = true
        disposables.add(
            asbaStatusUc.getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
						loading.value = false
						if (it.isSuccess) {
							statusSuccess.value = it
						} else {
							statusFailure.value = it.message
						}
                }, {
                    Logger.error(it)
                    loading.value = false
                    statusFailure.value = "Error Processing Request"
                })
        )
    }

    fun linkedAccountRegistrationRequest(requestData: Map<String, @JvmSuppressWildcards Any>) {
        loading.value = true
        disposables.add(
            asbaStatusUc.linkedAccountRegistrationRequest(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
					loading.value = false
					if (it.isSuccess) {
						linkedAccountRegistrationSuccess.value = it
					} else {
                        linkedAccountRegistrationFailure.value = it.message
                    }
                }, {
                    Logger.error(it)
                    loading.value = false
                    linkedAccountRegistrationFailure.value = "Error Processing Request"
                })
        )
    }
}
