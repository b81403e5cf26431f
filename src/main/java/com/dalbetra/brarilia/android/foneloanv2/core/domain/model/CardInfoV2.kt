package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The face of a fone-credit loan's virtual card (dates, holder, cvv, number), as the loan screens
 * take it from VirtualCardV2.
 */
@Parcelize
data class CardInfoV2(
    val validFrom: String?,
    val validTo: String?,
    val customerName: String?,
    val cvv: String?,
    val cardNumber: String?
) : Parcelable
