/*
 * Holds a remitting-name list reply; JSON "success" maps to isSuccess, and an absent list stays
 * empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class RemittingNameApi(
    @SerializedName("success")
    val isSuccess : Boolean = false,
    val message : String = "",
    val remitList: List<RemittingName> = emptyList()
)
