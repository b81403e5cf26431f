package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Menu fetch result. A missing mainMenuResponses key yields an empty list, not null.
 */
data class MenuApi(
    @field:c_2("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val unassignedMessage: String = "",
    val mainMenuResponses: List<Menu> = emptyList()
)
