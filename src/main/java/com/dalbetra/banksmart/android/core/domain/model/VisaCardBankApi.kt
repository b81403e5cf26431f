/*
 * Maps a visa card bank list response; JSON "success" fills isSuccess, and every field has an
 * empty or false default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class VisaCardBankApi(
        @SerializedName("success")
        val isSuccess : Boolean=false,
        val message: String="",
        val branches : List<VisaCardBank> = emptyList()
)
