package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.annotation.SuppressLint

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.a_2

open class LoanAccountUc(
	protected val loanAccountsRepo: LoanAccountsRepo,
	protected val menuUc: MenuUc
) {
	/**
	 * Null until first use or after clearData; a new subject is then created and fetched on
	 * demand.
	 */
	private var loanAccountSubject: a_2<MyAccounts>? = null

	@SuppressLint("CheckResult")
	private fun fetchLoanAccounts() {
		loanAccountsRepo.getLoanInformation()
			.I {
				// The list is copied into a new ArrayList before the copied MyAccounts is
				// published.
				val list = ArrayList(it.loanInformations)
				it.copy(loanInformations = list)
			}
			.Y(Schedulers.c())
			.V({ loanAccountSubject!!.d(it) }, { Logger.error(it) })
	}

	private fun initializeLoanAccounts() {
		if (loanAccountSubject == null) {
			loanAccountSubject = a_2.r0()
			fetchLoanAccounts()
		}
	}


	open fun getLoanInformation(): Observable<MyAccounts> {
		// When enableLoanAccounts is false no subject is created and no fetch runs.
		return Observable.H(ApplicationConfiguration.enableLoanAccounts)
				.O {
					println("")
					false
				}
				.y {
					initializeLoanAccounts()
					loanAccountSubject
				}
	}

	/**
	 * Always fetches, creating the subject first if clearData reset it.
	 */
	fun refreshLoanAccounts() {
		if (loanAccountSubject == null)
			loanAccountSubject = a_2.r0()

		fetchLoanAccounts()
	}

	fun clearData() {
		loanAccountSubject = null
	}

}
