/*
 * Holds the parsed bank list response; Gson maps the JSON "success" key onto isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class ConnectIpsApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var banks: List<ConnectIpsBank> = emptyList()
)
