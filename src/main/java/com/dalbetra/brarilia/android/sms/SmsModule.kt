/*
 * Declares a Koin module that provides one shared SMSService built from injected shared
 * preferences, plus an SMSBankAccountVm view model.
 */
package com.dalbetra.brarilia.android.sms

import com.dalbetra.brarilia.android.sms.service.SMSService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun smsModule(): Module = module {

    single {
        SMSService(
            sharedPrefs = get()
        )
    }

    viewModel {
        SMSBankAccountVm(
            smsBankAccountUc = get()
        )
    }

}
