package com.dalbetra.brarilia.android.foneloanv2.components.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.account.FoneLoanAccountUcV2
import org.koin.dsl.module

/**
 * Loaded after the app's modules, so its LoanAccountUc replaces the one declared before (Koin 3
 * lets a later definition override an earlier one), and FoneLoanAccountUcV2 is what gets injected.
 */
fun foneLoanAccountModuleV2() = module {
	single<LoanAccountUc> {
		FoneLoanAccountUcV2(
			get(),
			get(),
			get(),
			get()
		)
	}
}
