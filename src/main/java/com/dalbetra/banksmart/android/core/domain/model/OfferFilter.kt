/*
 * The selected category, province and district ids, each defaulting to 0.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class OfferFilter(
    var selectedCategoryId: Int = 0,
    var selectedProvinceId: Int = 0,
    var selectedDistrictId: Int = 0
)
