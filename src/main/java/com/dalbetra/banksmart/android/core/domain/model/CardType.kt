package com.dalbetra.banksmart.android.core.domain.model

data class CardType(
    var cardType: String = "",
    var currency: String = ""
)
