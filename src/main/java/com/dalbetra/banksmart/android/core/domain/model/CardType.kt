package com.dalbetra.banksmart.android.core.domain.model

/**
 * A card type the bank offers (id, display name, code). Types with a purchase limit (the dollar
 * cards) carry minLimit / maxLimit.
 */
data class CardType(
    var id: String = "",
    var cardType: String = "",
    var code: String = "",
    var currency: String = "",
    var minLimit: String = "",
    var maxLimit: String = ""
) {
    fun hasLimit(): Boolean = minLimit.isNotBlank() && maxLimit.isNotBlank()
}
