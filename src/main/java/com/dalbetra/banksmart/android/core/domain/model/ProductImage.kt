/*
 * A product's name and image, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ProductImage(
    var name: String = "",
    var image: String = ""
)
