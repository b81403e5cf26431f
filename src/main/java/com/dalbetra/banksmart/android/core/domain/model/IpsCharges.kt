/*
 * A charge slab from minAmount to maxAmount with a numeric charge, plus description and charges
 * text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class IpsCharges(
    var minAmount: Double = 0.0,
    var maxAmount: Double = 0.0,
    var charge: Double = 0.0,
    var description: String = "",
    var charges: String = ""
)
