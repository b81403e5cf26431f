/*
 * Holds one stock quote's four rates as strings, read by Gson from same-named JSON keys, with an
 * empty string as each default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Stock(
    @Expose @SerializedName("maximumRate") val maximumRate: String ="",
    @Expose @SerializedName("minimumRate") val minimumRate: String ="",
    @Expose @SerializedName("tradedRate") val tradedRate: String ="",
    @Expose @SerializedName("closingRate") val closingRate: String =""
)
