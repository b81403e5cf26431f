package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults mean a missing success key reads as false, policies empty.
 */
data class ContentPolicyApi(
    @c_2("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val policies: List<LabelValue> = emptyList()
)
