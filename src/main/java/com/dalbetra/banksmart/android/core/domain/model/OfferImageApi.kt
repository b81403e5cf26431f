/*
 * Offer images come from the JSON "banners" array; the class extends ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class OfferImageApi(
    @SerializedName("banners") val offerImages: List<OfferImage> = emptyList()
) : ApiModel()
