/*
 * A category with a numeric id, a name and a short name.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ComplainCategories(
    var id: Int = 0,
    var name: String = "",
    var shortName: String = ""
)
