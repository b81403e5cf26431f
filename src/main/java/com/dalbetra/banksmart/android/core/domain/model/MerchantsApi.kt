/*
 * A merchant groups response; Gson reads the JSON key "success" into isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class MerchantsApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var merchantGroups: List<MerchantGroup> = emptyList()
)
