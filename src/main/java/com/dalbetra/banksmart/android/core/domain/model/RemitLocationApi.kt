/*
 * Holds a location-list reply carrying a result code and description instead of a message; JSON
 * "success" fills isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class RemitLocationApi(
    @SerializedName("success")
    val isSuccess : Boolean = false,
    val resultCode : String = "",
    val resultDescription : String = "",
    val iremitLocationList: List<RemitLocation> = emptyList()
)
