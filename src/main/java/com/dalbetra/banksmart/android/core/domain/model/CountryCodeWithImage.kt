/*
 * Describes a country for display; every text field except icon may be null.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CountryCodeWithImage(
    val name: String? = "",
    val flag: String? = "",
    val code: String? = "",
    val dial_code: String? = "",
    val icon: String = ""
)
