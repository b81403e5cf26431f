/*
 * Gson-parsed money request response holding a success flag, a message and a request list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MoneyRequestApi(
        @Expose
        @SerializedName("moneyRequest")
        val moneyRequest: List<MoneyRequest> = emptyList(),
        @Expose
        @SerializedName("success")
        val isSuccess: Boolean = false,
        @Expose
        @SerializedName("message")
        val message: String = ""
)
