/*
 * Describes a linked-account answer as read from JSON and turns it into the app's LinkAccount
 * model. Its fields are copied one to one into data, and registrationId is taken from the base
 * ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class LinkAccountApi(
    val id: String = "",
    val mobileNumber: String = "",
    val accountNumber: String = "",
    val recordedDate: String = "",
    val reason: String = "",
    @SerializedName("accountType")
    val accountType: String = "",
    @SerializedName("accountTypeCode")
    val accountTypeCode: String = "",
    @SerializedName("accountHolderName")
    val accountHolderName: String = ""
) : ApiModel() {
    /** The answer's "registrationId", which ApiModel reads as its activationId (one JSON name, one field). */
    val registrationId: String get() = activationId

    /**
     * Built once during construction, after ApiModel's own initialization, so later field changes
     * are not reflected. LinkAccount's code is not passed here and keeps its empty default.
     */
    val data = LinkAccount(
        id = id,
        mobileNumber = mobileNumber,
        accountNumber = accountNumber,
        recordedDate = recordedDate,
        reason = reason,
        registrationId = registrationId,
        accountType = accountType,
        accountTypeCode = accountTypeCode,
        accountHolderName = accountHolderName
    )
}
