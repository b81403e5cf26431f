/*
 * Response listing banks, with mutable fields; Gson maps JSON "success" onto isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class NpsBankBranchesApi(
    @SerializedName("success") var isSuccess: Boolean = false,
    var message: String = "",
    var banks: List<NpsBanks> = emptyList()
)
