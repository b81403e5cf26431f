/*
 * Response holding a success flag read from the JSON key "success", a message, and the list of
 * amendment types.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class EditRemitTypeApi(
    @field:SerializedName(
        value = "success"
    )
    val isSuccess: Boolean = false,
    val message: String = "",
    val amendmentTypes: List<EditRemitType> = emptyList()
)
