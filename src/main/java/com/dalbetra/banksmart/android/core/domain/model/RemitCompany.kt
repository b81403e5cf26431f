/*
 * A remittance company's name and subPartnerId, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemitCompany(
    var name: String = "",
    var subPartnerId: String = ""
)
