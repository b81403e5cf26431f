/*
 * A sub-feature's code, name and description, all text.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SubFeature(
    var code: String = "",
    var name: String = "",
    var description: String = ""
)
