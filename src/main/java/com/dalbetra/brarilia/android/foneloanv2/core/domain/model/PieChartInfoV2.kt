package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A loan's paid principal, paid interest and remaining amount for the half pie
 * (SemiPieChartFragmentV2); code is ACTIVE_LOAN_DETAILS or PAST_LOAN_DETAILS.
 */
@Parcelize
data class PieChartInfoV2(
    val principal: String?,
    val interest: String?,
    val remaining: String?,
    val code: String?
) : Parcelable
