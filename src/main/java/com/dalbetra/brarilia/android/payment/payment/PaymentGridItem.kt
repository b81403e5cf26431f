package com.dalbetra.brarilia.android.payment.payment

/**
 * One cell of the payment grid: a HEADER row carries its merchant group's name, an ITEM row carries
 * the Merchant (or FonepayCategory) that PaymentGridAdapter binds.
 */
data class PaymentGridItem(
    val merchantGroup: String?,
    val merchant: Any?,
    val type: Type
) {
    enum class Type { HEADER, ITEM }
}
