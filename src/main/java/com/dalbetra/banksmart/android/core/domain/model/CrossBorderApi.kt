/*
 * Holds the cross-border reference lists, which are countries, transaction purposes and
 * relationships, all as CrossBorderModel entries.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class CrossBorderApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val countryList: List<CrossBorderModel> = listOf(),
    val txnPurposeList: List<CrossBorderModel> = listOf(),
    val relationshipList: List<CrossBorderModel> = listOf()
)
