/*
 * Holds a Gson-parsed list of KhanepaniCounter entries with the success flag, message, result code
 * and description, each defaulting to empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class KhanepaniCounterApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val khanepaniCounters: List<KhanepaniCounter> = listOf(),
    val resultCode: String ="",
    val resultDescription: String =""

)
