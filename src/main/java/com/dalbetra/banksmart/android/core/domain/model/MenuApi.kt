/*
 * Holds a menu reply decoded by Gson; the JSON key success fills isSuccess, and any missing key
 * keeps its empty default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class MenuApi(
    @field:SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val unassignedMessage: String = "",
    val mainMenuResponses: List<Menu> = emptyList()
)
