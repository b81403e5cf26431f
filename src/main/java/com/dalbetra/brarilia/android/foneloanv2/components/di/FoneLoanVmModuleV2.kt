/*
 * Declares how Koin builds each loan screen's view model, each from use cases resolved from the
 * same container. Calling foneLoanVmModuleV2 returns a fresh Module that must be loaded together
 * with modules defining every requested use case. A missing definition throws only when that view
 * model is first requested, not when the module loads.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.di

import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanApplyUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanDetailsUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PastLoanUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PaymentRecordUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.PrepaymentUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.pastloans.PastLoanVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.paymentrecords.PaymentRecordVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun foneLoanVmModuleV2(): Module = module {

    viewModel {
        LoanVerificationVmV2(get<LoanVerificationUcV2>())
    }

    viewModel {
        PaymentRecordVmV2(get<PaymentRecordUcV2>())
    }

    viewModel {
        PastLoanVmV2(get<PastLoanUcV2>())
    }

    viewModel {
        LoanDetailsVmV2(get<LoanDetailsUcV2>())
    }

    // This is the only view model with two dependencies, so its get calls must stay in the
    // constructor's parameter order.
    viewModel {
        LoanApplyVmV2(
            get<LoanApplyUcV2>(),
            get<SaveDataUc>()
        )
    }

    viewModel {
        PrepaymentVmV2(get<PrepaymentUcV2>())
    }

    // The deep-link view model asks for the same use-case type as the verification view model
    // above, so both receive whatever that single definition yields.
    viewModel {
        FoneloanDeepLinkVm(get<LoanVerificationUcV2>())
    }
}
