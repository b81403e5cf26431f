/*
 * The inputs for an EMI: principal, rate and term, all kept as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Emi(
    var principalAmount: String = "",
    var rate: String = "",
    var term: String = ""
)
