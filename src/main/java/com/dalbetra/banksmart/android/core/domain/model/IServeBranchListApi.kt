package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * isSuccess has no default, so it must always be supplied.
 */
data class IServeBranchListApi(
    @JsonKey("success")
    val isSuccess: Boolean,
    val options: List<LabelValue> = emptyList()
)
