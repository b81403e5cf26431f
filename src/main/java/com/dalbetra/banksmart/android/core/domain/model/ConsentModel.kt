/*
 * Describes one consent with seven text fields, each defaulting to an empty string.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ConsentModel(
    val status: String = "",
    val version: String = "",
    val message: String = "",
    val consentCode: String = "",
    val consentName: String = "",
    val txnAuth: String = "",
    val country: String = ""
)
