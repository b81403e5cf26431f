/*
 * A success flag, a message and an offers list that defaults to an empty one.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class OfferResponse(
    var success: Boolean = false,
    var message: String = "",
    var data: MerchantOffersList = MerchantOffersList()
)
