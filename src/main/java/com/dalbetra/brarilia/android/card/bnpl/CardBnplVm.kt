/*
 * Connects CardBnplUc to the UI for submitting transfers and loading the request list. Each call
 * runs the use case on the IO scheduler, delivers results on the main thread and turns the loading
 * flag on before and off after. Each subscription is added to disposables.
 */
package com.dalbetra.brarilia.android.card.bnpl

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CardBnplVm(private val cardBnplUc: CardBnplUc): BaseVm() {

	val bnplRequetsList = MutableLiveData<List<BnplRequestModel>>()

	fun bnplTransfer(data: Map<String, Any>) {
		loading.value = true
		disposables.add(cardBnplUc.bnplTransfer(data)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					loading.value = false
					// A successful transfer response goes to processPaymentResponse; an error
					// instead sets failurePayment to the message from getErrorMessage.
					processPaymentResponse(it)
				}, {
					Logger.error(it)
					loading.value = false
					failurePayment.value = getErrorMessage(it)
				}))
	}

	fun getBnplRequests(){
		loading.value = true
		disposables.add(cardBnplUc.getBnplRequests()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					loading.value = false
					// A result that is not successful, or has no requests, publishes an empty list
					// rather than nothing, so observers get a value on every outcome.
					if(it.isSuccess && !it.bnplRequest.isEmpty()){
						bnplRequetsList.value = it.bnplRequest
					} else bnplRequetsList.value = emptyList()
				}, {
					Logger.error(it)
					loading.value = false
					// Errors are logged and also publish an empty list.
					bnplRequetsList.value = emptyList()
				}))
	}
}
