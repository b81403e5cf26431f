package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A QR payment offered in EMIs (PayInEmiFragmentV2): the QR's amount, the customer's fone credit
 * stage and the minimum loan amounts of the EMI options.
 */
@Parcelize
data class QREmiV2(
    val amountFromQr: String = "",
    val customerStage: String = "",
    val minLoanOption1: String = "",
    val minLoanOption2: String = "",
    val minLoanOption3: String = ""
) : Parcelable
