package com.dalbetra.banksmart.android.core.domain.model

/**
 * One interbank transfer charge slab: its display texts (label, value) and the amount range
 * (minimumAmount, maximumAmount] that the charge applies to.
 */
data class IbftCharge(
    var label: String = "",
    var value: String = "",
    var minimumAmount: Double = 0.0,
    var maximumAmount: Double = 0.0,
    var charge: String = ""
)
