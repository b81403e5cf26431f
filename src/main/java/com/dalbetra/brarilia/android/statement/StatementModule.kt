/*
 * Declares the Koin module for the statement feature, registering three view models whose use-case
 * dependencies are resolved with get() from the Koin graph each time a view model is created.
 */
package com.dalbetra.brarilia.android.statement

import com.dalbetra.banksmart.android.core.vm.analytics.AnalyticsVm
import com.dalbetra.brarilia.android.statement.fullStatement.FullStatementVm
import com.dalbetra.brarilia.android.statement.invoicehistory.InvoiceHistoryVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun statementModule() = module {
    viewModel {
        AnalyticsVm(analyticsDataUc = get())
    }

    viewModel {
        FullStatementVm(
            mFullStatementUc = get(),
            mCustomerInfoUc = get(),
            mBankAccountUc = get(),
            mFullStatementAccountDetailsUc = get()
        )
    }

    viewModel {
        InvoiceHistoryVm(
            mInvoiceHistoryUc = get()
        )
    }
}
