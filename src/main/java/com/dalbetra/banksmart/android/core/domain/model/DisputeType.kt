/*
 * A dispute type's code and description, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DisputeType(
    var code: String = "",
    var description: String = ""
)
