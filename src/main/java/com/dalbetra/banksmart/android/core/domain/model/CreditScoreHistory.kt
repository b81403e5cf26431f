/*
 * One credit score and its date, both kept as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CreditScoreHistory(
    var score: String = "",
    var date: String = ""
)
