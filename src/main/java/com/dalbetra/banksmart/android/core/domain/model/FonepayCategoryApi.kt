package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a response missing any key still builds, with an empty category
 * list.
 */
data class FonepayCategoryApi(
    @c_2("success")
    val isSuccess: Boolean = false,
    val code: String = "",
    val message: String = "",
    val categories: List<FonepayCategory> = emptyList(),
)
