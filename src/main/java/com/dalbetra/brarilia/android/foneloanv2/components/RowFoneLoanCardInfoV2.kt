package com.dalbetra.brarilia.android.foneloanv2.components

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2

/**
 * Exposes a loan's virtual card for the card layouts; every value is set once in init.
 */
class RowFoneLoanCardInfoV2(cardInfo: CardInfoV2) : BaseVm() {

    var cardNumber = MutableLiveData<String>()

    var customerName = MutableLiveData<String>()

    var validFrom = MutableLiveData<String>()

    var validTo = MutableLiveData<String>()

    init {
        cardNumber.value = cardInfo.cardNumber
        customerName.value = cardInfo.customerName
        validFrom.value = cardInfo.validFrom
        validTo.value = cardInfo.validTo
    }
}
