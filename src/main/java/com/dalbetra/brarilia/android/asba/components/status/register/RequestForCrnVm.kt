/*
 * Sends a CRN request through AsbaRequestForCrnDataProvider and reports the outcome through
 * LiveData that a screen observes.
 */
package com.dalbetra.brarilia.android.asba.components.status.register

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaStatusApi
import com.dalbetra.brarilia.android.asba.core.domain.repo.AsbaRequestForCrnDataProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RequestForCrnVm(
		private val requestForCrnDataProvider: AsbaRequestForCrnDataProvider
) : BaseVm() {

	var requestForSuccess = MutableLiveData<AsbaStatusApi>()
	var requestForCrnFailure = MutableLiveData<String>()

	fun requestForCrn(requestData: Map<String, Any>) {
		loading.value = true
		// The call runs on the io scheduler and its result comes back on the main thread, where
		// LiveData.value may be set. The subscription is kept in BaseVm's disposables.
		disposables.add(
				requestForCrnDataProvider.requestForCrn(requestData)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{ res ->
									loading.value = false

									// A reply that is not marked successful is reported with its
									// own message. A thrown error gets a fixed text instead.
									if (res.isSuccess){
										requestForSuccess.value = res
									}else{
										requestForCrnFailure.value = res.message
									}


								},
								{ err ->
									Logger.error(err)
									loading.value = false
									requestForCrnFailure.value = "Error Processing Request"
								})
		)
	}

}
