/*
 * A send money type's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SendMoneyType(
    var code: String = "",
    var name: String = ""
)
