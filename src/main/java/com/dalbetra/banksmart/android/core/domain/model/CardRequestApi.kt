/*
 * Gson-mapped response with a success flag, a message, card types and a renewal charge kept as
 * text.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CardRequestApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var cardTypes: List<CardType> = listOf(),
    var renewalCharge: String = ""
)
