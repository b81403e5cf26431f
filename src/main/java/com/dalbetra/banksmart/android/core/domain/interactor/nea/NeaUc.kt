/*
 * Wraps the electricity bill repository. A successful payment makes bank account and mini
 * statement data refresh, and counter lists become ordered lookup maps. Bill inquiry and offline
 * payment pass straight through.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.nea

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.NeaCounters
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCounters
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo

import io.reactivex.Observable

class NeaUc(
		private val neaRepo: NeaRepo,
		private val bankAccountUc: BankAccountUc,
		private val miniStatementUc: MiniStatementUc
) {

	fun billPayment(requestData: Map<String, Any>): Observable<ApiModel> =
			neaRepo.billPayment(requestData).map {
				if (it.isSuccess) {
					// Refreshes only after a successful payment, so cached balances and the
					// statement are fetched again.
					bankAccountUc.refresh()
					miniStatementUc.refresh()
				}
				it
			}

	/**
	 * Sorts counters by their second field, then maps the first field to the second. mutableMapOf
	 * keeps insertion order, so [("B","Alpha"),("A","Zeta")] yields {B=Alpha, A=Zeta} in that
	 * order. A repeated key keeps the value that sorts last.
	 */
	fun neaCounters(): Observable<Map<String, String>> =
			neaRepo.neaCounters()
					.flatMap { Observable.fromIterable(it) }
					.sorted { t1: NeaCounters, t2: NeaCounters ->
						t1.component2().compareTo(t2.component2())
					}
					.toList()
					.toObservable()
					.flatMap {
						val map = mutableMapOf<String, String>()
						// An empty counter list gives an empty map rather than no emission.
						if (!it.isEmpty()) {
							it.forEach { (key, value) ->
								map[key] = value
							}
						}
						Observable.just<Map<String, String>>(map)
					}


	/**
	 * Works like neaCounters, but sorts by the third field and maps the first field to the third,
	 * ignoring the second.
	 */
	fun neaOfflineCounters(): Observable<Map<String, String>> =
			neaRepo.neaOfflineCounters()
					.flatMap { Observable.fromIterable(it) }
					.sorted { t1: NeaOfflineCounters, t2: NeaOfflineCounters ->
						t1.component3().compareTo(t2.component3())
					}
					.toList()
					.toObservable()
					.flatMap {
						val map = mutableMapOf<String, String>()
						if (!it.isEmpty()) {
							it.forEach { (key, _, value) ->
								map[key] = value
							}
						}
						Observable.just<Map<String, String>>(map)
					}

	fun billInquiry(requestData: Map<String, Any>): Observable<NeaBillDetailsApi> =
			neaRepo.billInquiry(requestData)

	fun neaOfflinePayment(requestData: Map<String, Any>): Observable<ApiModel> =
			neaRepo.neaOfflinePayment(requestData)

}
