/*
 * A success flag, a message and a list of CreditCardBlock options.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CreditCardBlockTypes(
    var success: Boolean = false,
    var message: String = "",
    var data: List<CreditCardBlock> = emptyList()
)
