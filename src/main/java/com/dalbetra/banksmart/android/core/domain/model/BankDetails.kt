/*
 * Holds a bank email address and description text, both marked with Gson's @Expose.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose

data class BankDetails(
    @field:Expose
    var bankEmailAddress:String = "",
    @field:Expose
    var bankDetails:String = ""
)
