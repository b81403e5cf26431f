package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DishHomeCustomerValidationApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var info: List<LabelValue> = emptyList(),
    var options: List<Options> = emptyList(),
    /** The menu's icon, which the package sheet shows beside each package (set by the app, not sent). */
    var icon: String = ""
) : Parcelable
