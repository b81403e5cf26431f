/*
 * Response giving a success flag and the mode name used for validating fund-transfer details.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class FundTransferMobileMode(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val validateDetailsMode: String = ""
) {
    /**
     * Each constant's value equals its own name, the kind of string validateDetailsMode can hold.
     */
    companion object {
        const val MODE_SAME_BANK_V1 = "MODE_SAME_BANK_V1"
        const val MODE_FONEPAY_DIRECT_V2 = "MODE_FONEPAY_DIRECT_V2"
    }
}
