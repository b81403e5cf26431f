/*
 * Registers the linked-account screen dependencies with Koin: three view models and a
 * UserSubscriptionRenderer implementation. Each get() is resolved by type from definitions in the
 * running Koin graph, so every constructor parameter needs a matching definition there.
 */
package com.dalbetra.brarilia.android.linked_account

import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer
import com.dalbetra.brarilia.android.linked_account.link_account_vc.UserSubscriptionRenderImpl
import com.dalbetra.brarilia.android.linked_account.linkaccount.LinkAccountVm
import com.dalbetra.brarilia.android.linked_account.linkedaccountselection.LinkedAccountSelectionVm
import com.dalbetra.brarilia.android.linked_account.third_party_accounts.ThirdPartyAccountVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun linkedAccountModule() = module {
    viewModel {
        LinkedAccountSelectionVm(
            get(),
            get()
        )
    }
    viewModel {
        LinkAccountVm(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Declared as a factory, so every injection gets a new UserSubscriptionRenderImpl rather than
    // a shared one.
    factory<UserSubscriptionRenderer> {
        UserSubscriptionRenderImpl()
    }

    viewModel {
        ThirdPartyAccountVm(
            get()
        )
    }
}
