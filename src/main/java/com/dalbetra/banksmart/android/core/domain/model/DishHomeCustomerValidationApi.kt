package com.dalbetra.banksmart.android.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DishHomeCustomerValidationApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var info: List<LabelValue> = emptyList(),
    var options: List<PackageType> = emptyList()
) : Parcelable {

    /**
     * A package type (its value and label) and the packages offered under it.
     */
    @Parcelize
    data class PackageType(
        var value: String = "",
        var label: String = "",
        var options: List<Option> = emptyList()
    ) : Parcelable
}
