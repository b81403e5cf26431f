package com.dalbetra.brarilia.android.linked_account.third_party_accounts

import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccount

/** The host of ThirdPartyAccountListFragment: a tapped partner row (with the accounts linked to it) goes here. */
interface ThirdPartyAccountInterface {
    fun onAccountClick(item: ThirdPartyAccount)
}
