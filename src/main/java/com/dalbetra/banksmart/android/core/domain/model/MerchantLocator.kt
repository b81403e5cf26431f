/*
 * A Gson model for a merchant's name, description and URL. @Expose keeps each field when Gson is
 * set to skip unannotated fields.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class MerchantLocator(
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("description")
    val description: String = "",
    @Expose
    @SerializedName(value = "url")
    val url: String = "",
)
