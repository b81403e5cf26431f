package com.dalbetra.brarilia.android.nb_card.core.domain.model

import com.google.gson.annotations.SerializedName

/** The prepaid virtual card's issuance fee and top-up charge and limits, as the server sends them. */
data class CardInitialData(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val virtualRegistrationFeeAmount: String = "",
    val virtualCardTopUpCharge: String = "",
    val virtualCardMaxTopUpAmount: String = "",
    val virtualCardMinTopUpAmount: String = ""
)
