/*
 * Wraps a success flag (JSON key "success"), a message and a list of FeatureModel entries, which
 * is empty by default.
 */
package com.dalbetra.banksmart.android.core.domain

import com.google.gson.annotations.SerializedName

data class FeatureListApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val featureList: List<FeatureModel> = emptyList()
)
