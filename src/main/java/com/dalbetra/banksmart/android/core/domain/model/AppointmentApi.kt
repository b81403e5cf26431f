/*
 * Wraps a list of appointment entries as an ApiModel, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class AppointmentApi(
    val appointments:List<AppointmentDetails> = emptyList()
):ApiModel()
