/*
 * Province record that Gson fills. Its id and name accept either their long keys or "id"/"name",
 * and it can hold a list of districts.
 */
package com.dalbetra.banksmart.android.core.domain.model.location

import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName(value = "provinceId", alternate = ["id"])
    var provinceId: Int = 0,
    var provinceCode: String = "",
    @SerializedName(value = "provinceName", alternate = ["name"])
    var provinceName: String = "",
    var districts: List<District> = emptyList()
)
