/*
 * Three bank codes as strings, each empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class PersonalizeQrBankCode(
    val bankCodeCIPS: String = "",
    val bankCodeNPS: String = "",
    val bankCodeNPI: String = ""
)
