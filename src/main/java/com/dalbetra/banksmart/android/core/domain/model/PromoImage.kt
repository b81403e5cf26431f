/*
 * A promo's name, image and URL, all empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class PromoImage(
    var name: String = "",
    var image: String = "",
    var url: String = ""
)
