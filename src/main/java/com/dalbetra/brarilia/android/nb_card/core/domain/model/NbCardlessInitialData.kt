/*
 * Holds the cardless limits response parsed by Gson, with the JSON key "success" mapped to
 * isSuccess and the amounts kept as strings.
 */
package com.dalbetra.brarilia.android.nb_card.core.domain.model

import com.google.gson.annotations.SerializedName

data class NbCardlessInitialData(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String? = null,
    val cardlessMinAmount: String = "",
    val cardlessMaxAmount: String = "",
    val cardlessDivisibleBy: String = "",
    val chargeAmount: String? = null
)
