/*
 * A latitude and longitude pair with a success flag; the defaults are false and 0.0.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class CurrentLocation(
    var isSuccess: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
