/*
 * Maps a beneficiary-type response: the JSON key success fills isSuccess, and the keys
 * beneficaryIdType and beneficiaryIdType fill two separate string lists.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryTypeApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",

    @SerializedName("beneficaryIdType")
    var beneficiaryIdType: List<String> = listOf(),

    @SerializedName("beneficiaryIdType")
    var beneficiaryType: List<String> = listOf()
)
