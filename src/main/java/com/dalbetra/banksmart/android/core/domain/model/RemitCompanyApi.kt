/*
 * A success flag, a message and a mutable list of remittance companies.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemitCompanyApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var companies: MutableList<RemitCompany> = mutableListOf()
)
