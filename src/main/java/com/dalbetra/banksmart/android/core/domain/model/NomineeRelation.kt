/*
 * A nominee relation's code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class NomineeRelation(
    var code: String = "",
    var name: String = ""
)
