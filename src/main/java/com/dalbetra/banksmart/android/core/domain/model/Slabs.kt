/*
 * One charge slab: minimum, maximum and charges as text, plus a serial number.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Slabs(
    var minimumAmount: String = "",
    var maximumAmount: String = "",
    var charges: String = "",
    var serialNumber: Int = 0
)
