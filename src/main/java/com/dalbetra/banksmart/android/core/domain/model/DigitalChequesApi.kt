/*
 * A digital cheques response; Gson fills isSuccess from the JSON key "success", next to the
 * message and the cheque list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class DigitalChequesApi(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var digitalCheques: List<DigitalChequesDetail> = emptyList()
)
