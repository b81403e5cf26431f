/*
 * Gson response with three image groups (promotion, product and offer), each a list paired with
 * its own URL string; the JSON key "success" fills isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PromoApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val promotionImagesUrl: String = "",
    val promotionImages: List<PromoImage> = emptyList(),
    val productImagesUrl: String = "",
    val productImages: List<ProductImage> = emptyList(),
    val offerImagesUrl: String = "",
    val offerImages: List<OfferImage> = emptyList()
)
