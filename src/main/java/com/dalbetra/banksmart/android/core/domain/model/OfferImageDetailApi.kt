/*
 * An offer image response; Gson maps the JSON key "success" to isSuccess, and data defaults to
 * OfferImage().
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class OfferImageDetailApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var data: OfferImage = OfferImage()
)
