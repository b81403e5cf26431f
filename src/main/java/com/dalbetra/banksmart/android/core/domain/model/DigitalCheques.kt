/*
 * Pairs a title with its list of digital cheque details.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DigitalCheques(
    val title: String = "",
    val digitalCheques: List<DigitalChequesDetail> = emptyList()
)
