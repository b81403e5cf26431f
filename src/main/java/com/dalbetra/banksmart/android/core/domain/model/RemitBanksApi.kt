package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a response missing any key still builds, with an empty bank list
 * and isSuccess false.
 */
data class RemitBanksApi(
    @c_2("success")
    val isSuccess : Boolean = false,
    val message : String = "",
    @c_2("bankList")
    val banks: List<RemitBank> = emptyList()
)
