package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Rates stay strings exactly as received; each defaults to empty when the key is absent.
 */
data class Stock(
    @a_2 @c_2("maximumRate") val maximumRate: String ="",
    @a_2 @c_2("minimumRate") val minimumRate: String ="",
    @a_2 @c_2("tradedRate") val tradedRate: String ="",
    @a_2 @c_2("closingRate") val closingRate: String =""
)
