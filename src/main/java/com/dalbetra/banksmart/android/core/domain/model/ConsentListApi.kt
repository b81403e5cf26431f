package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults mean a missing success key reads as false, consents empty.
 */
data class ConsentListApi(
    @c_2("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var consents: List<ConsentModel> = emptyList()
)
