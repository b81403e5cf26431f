/*
 * Municipality code and name, both empty strings by default.
 */
package com.dalbetra.banksmart.android.core.domain.model.location

data class Municipality(
    var municipalityCode: String = "",
    var municipalityName: String = ""
)
