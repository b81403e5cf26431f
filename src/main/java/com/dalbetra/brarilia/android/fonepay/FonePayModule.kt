/*
 * Registers a Koin module whose single definition builds QuickMerchantVm as a view model from the
 * QuickMerchantUc the container resolves.
 */
package com.dalbetra.brarilia.android.fonepay

import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc
import com.dalbetra.brarilia.android.fonepay.quickmerchant.QuickMerchantVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun fonePayModule() = module {
    viewModel {
        QuickMerchantVm(
            get<QuickMerchantUc>()
        )
    }
}
