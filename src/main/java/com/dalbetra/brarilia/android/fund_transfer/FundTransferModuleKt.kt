/*
 * Registers the fund transfer view models in a Koin module. Each factory resolves its constructor
 * arguments with get(), matched by type, so every requested type must be bound in a loaded module
 * or creation fails at runtime.
 */
package com.dalbetra.brarilia.android.fund_transfer

import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm
import com.dalbetra.brarilia.android.fund_transfer.mobile.FundTransferMobileVm
import com.dalbetra.brarilia.android.fund_transfer.save_recipient.SaveRecipientVm

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun fundTransferModule() = module {

    // viewModel scopes each instance to the requesting Android owner's lifecycle instead of making
    // a shared singleton.
    viewModel {
        SendMoneyVm(
            fundTransferUc = get(),
            connectIpsUc = get()
        )
    }

    viewModel {
        FundTransferBankVm(fundTransferUc = get())
    }

    viewModel {
        FundTransferMobileVm(
            fundTransferUc = get(),
            customerInfoUc = get(),
            initialDataUc = get()
        )
    }

    viewModel {
        // A positional get() resolves the single argument by the constructor's parameter type.
        SaveRecipientVm(get())
    }

    viewModel {
        LinkedAccountVm(linkedAccountUc = get())
    }

    viewModel {
        TransferFeesVm(transferFeesUc = get(), ipsChargesUc = get())
    }

    viewModel {
        AccountNameVm(get())
    }

}
