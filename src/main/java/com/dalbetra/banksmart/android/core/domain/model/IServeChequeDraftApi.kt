/*
 * Success flag must be supplied; a missing options list defaults to an empty list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class IServeChequeDraftApi(
    @SerializedName("success")
    val isSuccess: Boolean,
    val options: List<LabelValue> = emptyList()
)
