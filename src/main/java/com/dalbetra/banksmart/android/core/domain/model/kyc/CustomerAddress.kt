/*
 * Two parallel address sets, current and permanent, each with province, district, city, tole and
 * ward number as strings that default to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model.kyc

data class CustomerAddress(
    var currentProvince: String = "",
    var currentDistrict: String = "",
    var currentCity: String = "",
    var currentTole: String = "",
    var currentWardNumber: String = "",
    var permanentProvince: String = "",
    var permanentDistrict: String = "",
    var permanentCity: String = "",
    var permanentTole: String = "",
    var permanentWardNumber: String = ""
)
