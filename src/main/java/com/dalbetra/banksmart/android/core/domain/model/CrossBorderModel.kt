/*
 * Holds one entry in a cross-border list, and any field left out defaults to an empty string.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CrossBorderModel(
    val name: String = "",
    val code: String = "",
    val icon: String = "",
    val currencyCode: String = ""
)
