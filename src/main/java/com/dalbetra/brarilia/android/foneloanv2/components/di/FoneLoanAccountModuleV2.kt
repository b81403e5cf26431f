package com.dalbetra.brarilia.android.foneloanv2.components.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.account.FoneLoanAccountUcV2
import org.koin.dsl.module

/**
 * override = true lets this module replace a LoanAccountUc binding already declared elsewhere, so
 * FoneLoanAccountUcV2 is what gets injected.
 */
fun foneLoanAccountModuleV2() = module(override = true) {
	single<LoanAccountUc> {
		FoneLoanAccountUcV2(
			get(),
			get(),
			get(),
			get()
		)
	}
}
