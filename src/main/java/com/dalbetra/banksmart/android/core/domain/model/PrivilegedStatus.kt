/*
 * Gson response with a privilege status and rm contact fields; the JSON key "success" fills
 * isSuccess, and message and privilegeStatus may be null.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class PrivilegedStatus (
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String? = "",
    val privilegeStatus: String? = "N",
    val rmName: String = "",
    val rmMobile: String = "",
    val rmEmail: String = "",
    val priority: String = ""
)
