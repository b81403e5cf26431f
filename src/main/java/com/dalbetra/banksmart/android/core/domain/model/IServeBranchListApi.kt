/*
 * Response model of LabelValue options; success has no default, while options fall back to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class IServeBranchListApi(
    @SerializedName("success")
    val isSuccess: Boolean,
    val options: List<LabelValue> = emptyList()
)
