/*
 * Parcelable data holder that Gson fills from JSON: the key "success" maps to isSuccess, the other
 * keys match the property names, and any missing key leaves false or an empty string.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FDRenewalApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val tenure: String = "",
    val accountNumber: String = "",
    val fdAccountNumber: String = "",
    val amount: String = "",
    val fdRenewId: String = ""
) : Parcelable
