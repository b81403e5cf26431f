/*
 * A currency's code and name, with buying, selling and non-cash buying rates as text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Forex(
    var code: String = "",
    var name: String = "",
    var buyingRate: String = "",
    var sellingRate: String = "",
    var nonCashBuyingRate: String = ""
)
