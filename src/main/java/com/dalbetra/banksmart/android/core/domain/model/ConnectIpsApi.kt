package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a missing key leaves success false and banks empty.
 */
data class ConnectIpsApi(
    @c_2("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var banks: List<ConnectIpsBank> = emptyList()
)
