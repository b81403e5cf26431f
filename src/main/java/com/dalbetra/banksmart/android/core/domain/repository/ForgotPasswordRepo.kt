/*
 * Forgot-password contract: validation steps for username, account, details, MPIN, password and
 * OTP take request maps, security questions come either by username or with no input, and the
 * confirm and update calls emit ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

interface ForgotPasswordRepo {
    /**
     * Read-only property, read directly rather than through fetchUsername.
     */
    val username: String
    fun clearData()
    /**
     * The confirm calls and generateOTP take no input, so whatever they send comes from state the
     * implementation holds.
     */
    fun confirmForgotPassword(): Observable<ApiModel>
    fun confirmForgotPasswordNonAccount(): Observable<ApiModel>
    /**
     * A BehaviorSubject hands each new subscriber its latest value, and callers that hold it can
     * also push values into it.
     */
    fun fetchUsername(): BehaviorSubject<String>
    fun generateOTP(): Observable<CustomerAccountSetupApi>
    fun generateOtpAfterSmsVerification(data: Map<String, Any>): Observable<ApiModel>
    fun getForgotPasswordSecurityQuestions(): Observable<SecurityQuestionApi>
    fun getSecurityQuestionByUsername(requestData: Map<String, Any>): Observable<SecurityQuestionApi>
    fun updatePassword(requestData: Map<String, Any>): Observable<ApiModel>
    fun validateAccount(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi>
    fun validateDetails(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi>
    fun validateMpin(requestData: Map<String, Any>): Observable<ApiModel>
    fun validatePassword(requestData: Map<String, Any>): Observable<ApiModel>
    fun validateUsername(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi>
    fun verifyOtp(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi>
    fun verifySecurityAnswer(forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest): Observable<ApiModel>
}
