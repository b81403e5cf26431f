/*
 * Success flag, message and status string, defaulting to false and empty strings.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

data class FoneTagStatusApi(
    var success: Boolean = false,
    var message: String = "",
    var status: String = ""
)
