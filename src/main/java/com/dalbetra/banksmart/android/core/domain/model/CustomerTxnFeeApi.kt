/*
 * A fee response holding a success flag, a message and charge slabs per feature; each Category
 * groups its Slabs under one featureCode.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CustomerTxnFeeApi(
    var success: Boolean = false,
    var message: String = "",
    var categories: List<Category> = emptyList()
) {

    /**
     * The charge slabs of one feature.
     */
    data class Category(
        var featureCode: String = "",
        var slabs: List<Slabs> = emptyList()
    )
}
