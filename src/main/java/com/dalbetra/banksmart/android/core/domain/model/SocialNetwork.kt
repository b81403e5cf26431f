/*
 * A social network's code, name, URL and icon, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SocialNetwork(
    var code: String = "",
    var name: String = "",
    var url: String = "",
    var icon: String = ""
)
