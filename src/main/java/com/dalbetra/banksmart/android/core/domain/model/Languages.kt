/*
 * A language list response; Gson maps the JSON key "success" to isSuccess, next to the message and
 * a mutable list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class Languages(
    @SerializedName("success")
    var isSuccess: Boolean = false,
    var message: String = "",
    var lang: ArrayList<Language> = arrayListOf()
)
