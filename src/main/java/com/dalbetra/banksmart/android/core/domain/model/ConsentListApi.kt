/*
 * Holds the parsed consent list response; Gson fills isSuccess from the JSON "success" key.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ConsentListApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var consents: List<ConsentModel> = emptyList()
)
