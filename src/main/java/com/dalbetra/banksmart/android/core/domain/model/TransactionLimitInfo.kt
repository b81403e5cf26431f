/*
 * Gson-mapped transaction limit response whose helpers choose the message to show and turn
 * showButton into a flag.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject

data class TransactionLimitInfo(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val code: String = "",
    val message: String = "",
    val monthlyTxnLimit: Int = 0,
    val monthlyTxnAmount: Int = 0,
    val remainingMonthlyTxnAmount: Int = 0,
    val showButton: String = "",
    val buttonText: String = "",
    val data: JsonObject = JsonObject()
) {

    /**
     * Takes the "message" entry from data when present, otherwise the top-level message.
     */
    fun limitInfo(): String =
        if (this.data.has("message")) {
            data["message"].asString
        } else this.message

    /**
     * "Y" or "y" gives true; any other value, empty included, gives false.
     */
    val showUpgradeButton
        get() = this.showButton.equals("Y", ignoreCase = true)
}
