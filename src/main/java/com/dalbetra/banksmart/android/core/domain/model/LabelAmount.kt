/*
 * A label with a currency code and an amount, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class LabelAmount(
    var label: String = "",
    var currencyCode: String = "",
    var amount: String = ""
)
