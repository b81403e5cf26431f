/*
 * Holds one account's details as strings that default to empty.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so that it can be parcelled as part of the accounts list in ApplicableAccountsApi.
 */
@Parcelize
data class AsbaAccountsInformation(
    val accountNumber: String = "",
    val accountName: String = "",
    val accountType: String = "",
    val branchCode: String = "",
    val branchName: String = "",
    val crn: String = ""
) : Parcelable
