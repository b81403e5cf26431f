/*
 * Holds one merchant location point mapped by Gson from capitalized JSON keys such as
 * "MerchantName" and "Latitude". Its defaults are empty strings and 0.0 for both coordinates.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MerchantLocatorMap(
        @SerializedName("MerchantName") @Expose val merchantName: String = "",
        @SerializedName("Discount") @Expose val discount: String = "",
        @SerializedName("Latitude") @Expose val latitude: Double = 0.0,
        @SerializedName("Longitude") @Expose val longitude: Double = 0.0,
        @SerializedName("Category") @Expose val category: String = ""
)
