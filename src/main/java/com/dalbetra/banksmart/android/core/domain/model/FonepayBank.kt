/*
 * A Fonepay bank's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class FonepayBank(
    var code: String = "",
    var name: String = ""
)
