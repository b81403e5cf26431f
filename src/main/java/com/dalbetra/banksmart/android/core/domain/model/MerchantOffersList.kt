/*
 * A success flag, a message and a list of merchant offers.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class MerchantOffersList(
    var isSuccess: Boolean = false,
    var message: String = "",
    var offers: List<MerchantOffer> = emptyList()
)
