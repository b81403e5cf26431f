package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A DishHome package type of a validated customer (DishHomeCustomerValidationApi.options): its value and label,
 * and the packages offered under it.
 */
@Parcelize
data class Options(
    var value: String = "",
    var label: String = "",
    var options: List<Option> = emptyList()
) : Parcelable
