package com.dalbetra.banksmart.android.core.domain.model

import an.FieldName
import an.Flag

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
