/*
 * Gson model of a convergent QR verification response. Every field is marked Expose, so a Gson
 * that requires Expose still maps them all, and JSON "success" fills isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConvergentQrVerificationApi {
    @Expose
    var code: Int = 0

    @Expose
    @SerializedName(value = "success")
    var isSuccess: Boolean = false

    @Expose
    var qrInfo: String? = null

    @Expose
    var status: Int = 0

    @Expose
    var message: String = ""

    @Expose
    var accountNumber: String = ""

    @Expose
    var consent: ConsentModel = ConsentModel()
}
