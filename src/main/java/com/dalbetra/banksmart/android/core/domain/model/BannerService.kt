/*
 * A banner's name, description and image path, all strings that default to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BannerService(
    var name: String = "",
    var description: String = "",
    var imagePath: String = ""
)
