/*
 * Maps a maintenance-status response, and isMaintenance() turns the raw string flag into a Boolean
 * that is true only for Y in either case.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class SystemMaintenance(
    @SerializedName("success") val isSuccess: Boolean = false,
    val message: String = "Error processing request!",
    private val isMaintenance: String = "N",
    val iconUrl: String = "",
    val title: String = ""
) {

    fun isMaintenance(): Boolean = isMaintenance.equals("Y", ignoreCase = true)
}
