/*
 * Holds one customer name, which is empty unless a value is given.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class OdMinorAccountDetail(
    val customerName: String = ""
)
