/*
 * Security-question response; the JSON key success fills isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * resultCode alone is var, so it stays writable after construction.
 */
data class SecurityQuestionApi(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "No Images Found. Try Again!",
    val questions: List<SecurityQuestionsKeyValue> = emptyList(),
    val count:Int = 0,
    val code: String = "",
    var resultCode: String = ""
)
