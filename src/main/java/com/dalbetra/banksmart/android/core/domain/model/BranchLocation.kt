/*
 * Gson-mapped response with branch and ATM location lists, both typed BranchDetail and empty when
 * absent.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BranchLocation(
    @SerializedName("success") var isSuccess: Boolean = false,
    @Expose @SerializedName("branchLocationList") val branchDetail: List<BranchDetail> = listOf(),
    @Expose @SerializedName("atmLocations") val atmLocationList: List<BranchDetail> = listOf()
)
