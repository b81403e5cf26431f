/*
 * A language's code, name and icon, all empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Language(
    var code: String = "",
    var name: String = "",
    var icon: String = ""
)
