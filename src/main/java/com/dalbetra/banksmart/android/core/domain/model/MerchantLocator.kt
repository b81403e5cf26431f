package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as FieldName
import com.google.gson.annotations.Expose as Flag

data class MerchantLocator(
    @Flag
    @FieldName("name")
    val name: String = "",
    @Flag
    @FieldName("description")
    val description: String = "",
    @Flag
    @FieldName(value = "url")
    val url: String = "",
)
