/*
 * A district's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class RemitDistrict(
    var code: String = "",
    var name: String = ""
)
