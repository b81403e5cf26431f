/*
 * One card block option: id, code and value strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CreditCardBlock(
    var id: String = "",
    var code: String = "",
    var value: String = ""
)
