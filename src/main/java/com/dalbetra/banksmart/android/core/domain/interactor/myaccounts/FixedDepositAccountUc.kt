/*
 * Keeps fixed deposit account data in a lazily created BehaviorSubject, so all subscribers share
 * one fetch and get the latest value as soon as they subscribe. getFixedDepositInformation creates
 * the subject and starts the first fetch. refreshFDAccounts and a successful renewal fetch again
 * into the same subject. clearData drops the subject, so the next read starts over. The renewal
 * status and web view calls pass straight through to the repository.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.FixedDepositRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class FixedDepositAccountUc(
		private val fixedDepositRepo: FixedDepositRepo,
		private val apiInterceptorService: ApiInterceptorService
) {
	private var fixedDepositSubject: BehaviorSubject<MyAccounts>? = null

	@SuppressLint("CheckResult")
	private fun fetchFDAccounts() {
		// Result is pushed into the subject current at fetch start; the subscription itself is
		// discarded. An error is logged, and if the subject holds no value yet it is passed to
		// subscribers and the subject is dropped so the next call fetches again.
		val subject = fixedDepositSubject
		fixedDepositRepo.getFixedDepositInformation()
				.subscribeOn(Schedulers.io())
				.subscribe(
						{ subject?.onNext(it) },
						{
							Logger.error(it)
							if (subject != null && !subject.hasValue()) {
								// The identity check stops this stale failure from dropping a
								// subject that a later call created after clearData.
								if (fixedDepositSubject === subject) fixedDepositSubject = null
								subject.onError(it)
							}
						}
				)
	}

	private fun initializeFDAccounts() {
		if (fixedDepositSubject == null) {
			fixedDepositSubject = BehaviorSubject.create()
			fetchFDAccounts()
		}
	}


	fun getFixedDepositInformation(): Observable<MyAccounts> {
		initializeFDAccounts()
		// Subscribers get the cached accounts at once, or wait for the pending fetch to finish.
		return fixedDepositSubject!!
	}

	fun refreshFDAccounts() {
		if (fixedDepositSubject == null)
			fixedDepositSubject = BehaviorSubject.create()

		fetchFDAccounts()
	}

	fun clearData() {
		fixedDepositSubject = null
	}

	fun fdRenewalRequest(data: Map<String, Any>): Observable<ApiModel> {
		return fixedDepositRepo.fdRenewalRequest(data)
				.map {
					if (it.isSuccess) {
						apiInterceptorService.clearBookingIds()
						// Refetches only on success; if clearData has run, the new result has no
						// subject to go to and is dropped.
						fetchFDAccounts()
					}
					it
				}
	}

	fun fixedDepositLafdWv(data: Map<String, Any>): Observable<ApiModel> = fixedDepositRepo.lafdUrl(data)

	fun getFdRenewalStatus(data: Map<String, Any>): Observable<FDRenewalApi> {
		return fixedDepositRepo.getFdRenewalStatus(data)
	}
}
