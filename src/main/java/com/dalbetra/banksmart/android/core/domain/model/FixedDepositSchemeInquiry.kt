/*
 * A fixed deposit scheme's code and description, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FixedDepositSchemeInquiry(
    var schemeCode: String = "",
    var schemeDescription: String = ""
)
