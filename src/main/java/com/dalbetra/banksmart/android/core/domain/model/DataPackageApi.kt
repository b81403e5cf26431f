/*
 * Response body with a success flag, a message, and packages both as a flat list and grouped by
 * type.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class DataPackageApi
(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val packages: List<DataPackage> = emptyList(),
    val dataPackages: List<DataPackageWithType> = emptyList(),
)
