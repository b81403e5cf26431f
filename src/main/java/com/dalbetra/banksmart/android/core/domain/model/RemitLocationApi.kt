package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * This response carries resultCode and resultDescription instead of a message; an absent location
 * list becomes empty.
 */
data class RemitLocationApi(
    @c_2("success")
    val isSuccess : Boolean = false,
    val resultCode : String = "",
    val resultDescription : String = "",
    val iremitLocationList: List<RemitLocation> = emptyList()
)
