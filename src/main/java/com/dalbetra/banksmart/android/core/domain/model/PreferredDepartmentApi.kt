/*
 * A response with a success flag (JSON key "success"), a message and a LabelValue list of
 * departments, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PreferredDepartmentApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val departments: List<LabelValue> = emptyList()
)
