package com.dalbetra.brarilia.android.dashboard.profile

import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.UserData

/**
 * The profile's email menu while the customer's address is not verified yet: the row offers to
 * resend the verification.
 */
data class EmailMenuModel(
    val menu: Menu,
    val userData: UserData
)
