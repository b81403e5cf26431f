/*
 * Holds a bank info response: a success flag (JSON key "success"), a message, bank details and
 * contact details. Every field is marked @Expose and starts with a non-null default.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankInfoApi(
    @field:Expose
    @field:SerializedName("success")
    var isSuccess:Boolean = false,

    @field:Expose
    var message:String = "",

    @field:Expose
    var bankDetails:BankDetails = BankDetails(),

    @field:Expose
    var contactDetails:ContactDetails = ContactDetails()
)
