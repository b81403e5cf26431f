/*
 * Code and name pair for a bank, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class VisaCardBank(
    var code: String = "",
    var name: String = ""
)
