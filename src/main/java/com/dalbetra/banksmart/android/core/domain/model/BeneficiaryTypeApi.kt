package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both spellings "beneficaryIdType" and "beneficiaryIdType" are mapped, each to its own list;
 * either may stay empty.
 */
data class BeneficiaryTypeApi(
    @c_2("success")
    var isSuccess: Boolean = false,
    var message: String = "",

    @c_2("beneficaryIdType")
    var beneficiaryIdType: List<String> = listOf(),

    @c_2("beneficiaryIdType")
    var beneficiaryType: List<String> = listOf()
)
