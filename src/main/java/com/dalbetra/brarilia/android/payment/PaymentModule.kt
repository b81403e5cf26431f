/*
 * Declares the Koin bindings for the payment screens' view models: each definition builds its view
 * model from a use case that the container resolves, so a binding for that use case must exist
 * elsewhere before any of these screens opens.
 */
package com.dalbetra.brarilia.android.payment

import com.dalbetra.banksmart.android.core.data.PaymentListener
import com.dalbetra.banksmart.android.core.domain.interactor.data_package.DataPackUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.merchant.MerchantPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.savepayment.SavePaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.VisibilityManagementVm
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import com.dalbetra.brarilia.android.payment.data_package.DataPackVm
import com.dalbetra.brarilia.android.payment.demat_payment.DematPaymentVm
import com.dalbetra.brarilia.android.payment.dish_home.DishHomeVm
import com.dalbetra.brarilia.android.payment.payment.recentpayment.RecentPaymentVm
import com.dalbetra.brarilia.android.payment.savepayment.SavePaymentVm
import com.dalbetra.brarilia.android.payment.topup.TopupVm

import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.dsl.module

/**
 * Each call returns a fresh module holding these definitions.
 */
fun paymentModule() = module {

    viewModel {
        MerchantPaymentVm(get<MerchantPaymentUc>())
    }

    viewModel {
        PaymentVm(get<PaymentUc>())
    }

    viewModel {
        SmartPaymentVm(get<SmartPaymentUc>())
    }

    viewModel {
        RecentPaymentVm(get<RecentPaymentUc>())
    }

    viewModel {
        SavePaymentVm(get<SavePaymentUc>())
    }

    viewModel {
        TopupVm(get<TopupUc>())
    }

    // It has no constructor dependencies, so nothing is resolved here.
    viewModel {
        VisibilityManagementVm()
    }

    // This definition is bound to the PaymentListener type, so code that asks for a
    // PaymentListener gets a PaymentVm built here, separate from the one returned when PaymentVm
    // itself is requested above.
    viewModel<PaymentListener> {
        PaymentVm(get<PaymentUc>())
    }

    viewModel {
        DataPackVm(get<DataPackUc>())
    }

    viewModel {
        // The untyped get() takes its type from the constructor parameter of DishHomeVm, and the
        // same holds for DematPaymentVm below.
        DishHomeVm(get())
    }

    viewModel {
        DematPaymentVm(get())
    }
}
