package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

/**
 * The fone loan settings the server sends once and the app caches: credit period in days, the
 * amount limits and the terms page. The server sends every field as text.
 */
data class FoneLoanInitialDataV2(
    val creditPeriod: String = "",
    val allowedPrincipalAmount: String = "",
    val termsUrl: String = "",
    val hasEMILoanConfiguration: String = "",
    val emiMinimumLoanAmount: String = "",
    val minimumLoanAmount: String = ""
)
