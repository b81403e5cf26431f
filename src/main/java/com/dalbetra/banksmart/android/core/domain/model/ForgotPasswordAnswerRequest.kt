/*
 * Request data pairing security-question answers with the username, device and activation token
 * for password recovery.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ForgotPasswordAnswerRequest(
    val deviceId: String = "",
    val securityQuestionAnswer: List<SecurityAnswer> = listOf(),
    val username: String = "",
    val activationToken: String = ""
)
