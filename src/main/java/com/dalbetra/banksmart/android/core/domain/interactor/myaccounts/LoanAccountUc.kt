/*
 * Caches loan account data in a lazily created BehaviorSubject that all callers share, and does so
 * only when loan accounts are enabled in the configuration. A read creates the subject and fetches
 * once. refreshLoanAccounts fetches again into the existing subject, and clearData drops it so the
 * next read fetches anew.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

open class LoanAccountUc(
	protected val loanAccountsRepo: LoanAccountsRepo,
	protected val menuUc: MenuUc
) {
	private var loanAccountSubject: BehaviorSubject<MyAccounts>? = null

	@SuppressLint("CheckResult")
	private fun fetchLoanAccounts() {
		loanAccountsRepo.getLoanInformation()
			.map {
				// Each emission carries a new ArrayList copy of the loan list, not the list the
				// repository returned.
				val list = ArrayList(it.loanInformations)
				it.copy(loanInformations = list)
			}
			.subscribeOn(Schedulers.io())
			.subscribe({ loanAccountSubject!!.onNext(it) }, { Logger.error(it) })
	}

	private fun initializeLoanAccounts() {
		if (loanAccountSubject == null) {
			loanAccountSubject = BehaviorSubject.create()
			fetchLoanAccounts()
		}
	}


	open fun getLoanInformation(): Observable<MyAccounts> {
		return Observable.just(ApplicationConfiguration.enableLoanAccounts)
				.onErrorReturn {
					println("")
					false
				}
				.flatMap {
					if (it) {
						initializeLoanAccounts()
						loanAccountSubject
					} else {
						// With loans disabled, the stream completes without a value and no fetch
						// is made.
						Observable.empty<MyAccounts>()
					}
				}
	}

	fun refreshLoanAccounts() {
		if (loanAccountSubject == null)
			loanAccountSubject = BehaviorSubject.create()

		fetchLoanAccounts()
	}

	fun clearData() {
		loanAccountSubject = null
	}

}
