/*
 * An icon, a title and a link, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DigitalUniverse(
    var icon: String = "",
    var title: String = "",
    var link: String = ""
)
