/*
 * Response with isSuccess read from the JSON key success, a message and BnplRequestModel entries,
 * empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class BnplRequestApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val bnplRequest: List<BnplRequestModel> = listOf(),
)
