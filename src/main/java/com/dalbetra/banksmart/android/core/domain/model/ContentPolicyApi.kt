/*
 * Holds the parsed content policy response; Gson fills isSuccess from the JSON "success" key.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ContentPolicyApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val policies: List<LabelValue> = emptyList()
)
