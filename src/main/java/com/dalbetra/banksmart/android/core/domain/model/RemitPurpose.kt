/*
 * A remittance purpose's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemitPurpose(
    var code: String = "",
    var name: String = ""
)
