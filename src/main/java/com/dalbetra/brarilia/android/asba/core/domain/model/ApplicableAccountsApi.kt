/*
 * Models a response holding a success flag, a message and a list of accounts.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs every field to be Parcelable, which is why each account type is Parcelable too.
 */
@Parcelize
data class ApplicableAccountsApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val accounts: List<AsbaAccountsInformation> = mutableListOf()
) : Parcelable
