package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The EMI loan asked (EMIDetailsFragmentV2): the months chosen, the first EMI's date, whether a QR pays. */
@Parcelize
data class EmiDetailV2(
    val selctedEMIPeriod: String?,
    val emiPaymentStartDate: String?,
    val isQrTransaction: String?
) : Parcelable
