/*
 * Wraps a success flag, message and services; the defaults describe an unsuccessful, empty
 * response.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

data class FoneTagAllServicesApi(
    val success: Boolean = false,
    val message: String = "",
    val services: List<FoneTagAllServices> = emptyList(),
)
