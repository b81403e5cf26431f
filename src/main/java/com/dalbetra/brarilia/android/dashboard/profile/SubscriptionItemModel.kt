package com.dalbetra.brarilia.android.dashboard.profile

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi

/**
 * The profile's subscription row: its menu, the customer's subscription details and primary
 * account, and whether the row is expanded.
 */
data class SubscriptionItemModel(
    val menu: Menu,
    val data: ProfileDetailApi,
    val account: BankAccountInformation
) {
    var isExpanded: Boolean = false
}
