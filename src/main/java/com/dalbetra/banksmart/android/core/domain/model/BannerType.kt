/*
 * Holds a banner's type, code and offer images, each empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BannerType(
    val type:String = "",
    val code:String = "",
    val offers:List<OfferImage> = listOf()
)
