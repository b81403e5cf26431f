/*
 * Gson-mapped response for card block types: a success flag, a message and the type list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CardBlockTypeApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var cardBlockTypes: List<CardBlockType> = listOf()
)
