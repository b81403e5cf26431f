package com.dalbetra.banksmart.android.core.domain.model

data class DishHomeCustomerValidationApi(
    var isSuccess: Boolean = false,
    var message: String = "",
    var info: List<LabelValue> = emptyList(),
    var options: List<PackageType> = emptyList()
) {

    /**
     * A package type (its value and label) and the packages offered under it.
     */
    data class PackageType(
        var value: String = "",
        var label: String = "",
        var options: List<Option> = emptyList()
    )
}
