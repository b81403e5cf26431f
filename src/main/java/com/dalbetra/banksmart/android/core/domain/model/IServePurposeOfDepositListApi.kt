/*
 * Gson-parsed response pairing the JSON success flag with label-value options.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class IServePurposeOfDepositListApi(
    @SerializedName("success") val isSuccess: Boolean,
    val options: List<LabelValue> = emptyList()
)
