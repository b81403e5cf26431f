/*
 * Immutable request carrying security answers plus tokens and credentials; every field defaults to
 * empty.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class SecurityAnswerRequest(
    val securityQuestionAnswer: List<SecurityAnswer> = emptyList(),
    val verificationToken: String="",
    val username:String="",
    val password:String="",
    val activationToken:String="",
    val requestType:String=""
){
    /**
     * These are the intended requestType values, but the field accepts any String.
     */
    companion object{
        const val REQUEST_TYPE_LOGIN="LOGIN"
        const val REQUEST_TYPE_SETTINGS="SETTINGS"
    }
}
