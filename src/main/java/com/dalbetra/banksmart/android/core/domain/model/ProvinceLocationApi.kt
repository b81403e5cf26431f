/*
 * Holds a province list response: the provinces, a message, and the JSON "success" flag mapped
 * onto iSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.dalbetra.banksmart.android.core.domain.model.location.Province

data class ProvinceLocationApi(

    val provinces: List<Province> = emptyList(),
    val message: String = "",
    @SerializedName("success") val iSuccess:Boolean =false
)
