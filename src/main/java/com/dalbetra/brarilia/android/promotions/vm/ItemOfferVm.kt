package com.dalbetra.brarilia.android.promotions.vm

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.OfferPromo

/**
 * One promotion row: its title, promo code and the period it is valid for.
 */
class ItemOfferVm(offerPromo: OfferPromo) {

    val title = MutableLiveData(offerPromo.title)
    val promoCode = MutableLiveData(offerPromo.promoCode)
    val validity = MutableLiveData("${offerPromo.getStartDate()} - ${offerPromo.getEndDate()}")
}
