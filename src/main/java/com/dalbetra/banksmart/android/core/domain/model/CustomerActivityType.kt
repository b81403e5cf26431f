/*
 * An activity type's text and its numeric id, defaulting to empty and 0.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CustomerActivityType(
    var customerActivityType: String = "",
    var id: Int = 0
)
