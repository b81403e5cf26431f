/*
 * Wraps ForgotPasswordRepo calls for the forgot-password flow and adjusts their results before the
 * caller sees them. On a successful confirm it switches off biometric login and biometric
 * transactions and sets the "onBoarding" flag in SharedPreferences. On validation steps it turns
 * server response codes and the forgot-password KYC type from initial data into navigation flags
 * on CustomerAccountSetupApi. One warning message is held in memory between calls:
 * validateUsername clears it, verifyOtp and validateDetails may set it, and
 * forgotPasswordWarningMessage reads it for one page at a time.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.ActivationWarningMessage
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.repository.ForgotPasswordRepo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the single mutable warning message, so the order of verifyOtp, validateDetails and
 * validateUsername on one instance decides what each page shows.
 */
class ForgotPasswordUc(
    private val forgotPasswordRepo: ForgotPasswordRepo, private val biometricUc: BiometricUc,
    private val initialDataUc: InitialDataUc, private var sharesPreferences: SharedPreferences
) {

    /**
     * Starts empty, and resetForgotPasswordWarningMessage puts it back to empty; a newer success
     * from verifyOtp or validateDetails overwrites it rather than merging with it.
     */
    private var activationWarningMessage: ActivationWarningMessage = ActivationWarningMessage()

    /**
     * Applies the biometric and onboarding side effects inside map, so they run only when a
     * subscriber receives a successful ApiModel; the model itself is passed on unchanged.
     */
    fun confirm(): Observable<ApiModel> {
        return forgotPasswordRepo.confirmForgotPassword()
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    // Both biometric switches are turned off because the stored credentials no
                    // longer match once the password is reset, and onBoarding is written with
                    // apply(), which saves asynchronously.
                    biometricUc.disableBiometricAuthentication()
                    biometricUc.disableBiometricTransaction()
                    sharesPreferences.edit().putBoolean("onBoarding", true).apply()
                }
                apiModel
            }
    }

    /**
     * Does the same post-processing as confirm, but on the repository's non-account confirmation
     * call.
     */
    fun confirmNonAccount(): Observable<ApiModel> {
        return forgotPasswordRepo.confirmForgotPasswordNonAccount()
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    biometricUc.disableBiometricAuthentication()
                    biometricUc.disableBiometricTransaction()
                    sharesPreferences.edit().putBoolean("onBoarding", true).apply()
                }
                apiModel
            }
    }

    /**
     * Returns the stored message only when the requested page matches the page it was stored for.
     * For example, after verifyOtp stored a message for "ACCOUNT_NUMBER_PAGE", asking for
     * "DOB_PAGE" gives "". Unknown page keys also give "".
     */
    fun forgotPasswordWarningMessage(warningMessageIn: String): String {
        return when (warningMessageIn) {
            "ACCOUNT_NUMBER_PAGE" -> {
                if (activationWarningMessage.messageInAccountNumberPage()) {
                    // A null message, which can happen when the server response carried no
                    // message, gives an empty string.
                    activationWarningMessage.message ?: ""
                } else ""
            }
            "CITIZENSHIP_PAGE" -> {
                if (activationWarningMessage.messageInCitizenShipPage()) {
                    activationWarningMessage.message ?: ""
                } else ""
            }
            "DOB_PAGE" -> {
                if (activationWarningMessage.messageInDobPage()) {
                    activationWarningMessage.message ?: ""
                } else ""
            }
            else -> ""
        }
    }

    fun getKycActivationType(): Observable<String?> {
        // Falls back to default initial data when it cannot be loaded
        return initialDataUc.getInitialDataObservable()
            .onErrorReturn { InitialData() }
            .map(InitialData::getForgotPasswordKyc)
    }

    /**
     * Each `code` check uses equals with ignoreCase = true, and success is checked first, so a
     * successful response is never flagged, whatever its code.
     */
    fun validateCitizenshipId(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return forgotPasswordRepo.validateDetails(data)
            .map { customerAccountSetupApi ->
                when {
                    customerAccountSetupApi.isSuccess -> {
                        customerAccountSetupApi
                    }
                    // Code "111" sends the user to contact-us; code "103" marks the response to
                    // show the remaining attempt count. Any other failure is returned as it is.
                    customerAccountSetupApi.code.equals("111", true) -> {
                        customerAccountSetupApi.copy(isNavigateToContactUs = true)
                    }
                    customerAccountSetupApi.code.equals("103", true) -> {
                        customerAccountSetupApi.copy(isShowAttemptCount = true)
                    }
                    else -> {
                        customerAccountSetupApi
                    }
                }
            }
    }

    /**
     * If initial data fails to load, the flow goes on with a default InitialData() instead of
     * failing. The KYC type then picks between account validation with follow-up navigation and
     * the plain repository validateDetails.
     */
    fun validateDetails(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return initialDataUc.getInitialDataObservable()
            .onErrorReturn { InitialData() }
            .flatMap { initialData ->
                when {
                    // When no KYC type is set, the repository result is returned without flags and
                    // the stored warning is not touched.
                    initialData.getForgotPasswordKyc() != null -> {
                        forgotPasswordRepo.validateAccount(data)
                            .map { customerAccountSetupApi ->
                                when {
                                    customerAccountSetupApi.isSuccess -> {
                                        val activationMessage = ActivationWarningMessage()
                                        val customerApi = when {
                                            // The match ignores case, so "citizenship_id" also
                                            // leads to the citizenship page. Every other non-null
                                            // KYC value, including "DATE_OF_BIRTH_CITIZENSHIP_ID",
                                            // leads to the date-of-birth page.
                                            initialData.getForgotPasswordKyc().equals("CITIZENSHIP_ID", true) -> {
                                                activationMessage.messageToBeShownIn = "CITIZENSHIP_PAGE"
                                                customerAccountSetupApi.copy(isNavigateToCitizenshipId = true)
                                            }
                                            else -> {
                                                activationMessage.messageToBeShownIn = "DOB_PAGE"
                                                customerAccountSetupApi.copy(isNavigateToDateOfBirth = true)
                                            }
                                        }
                                        // attemptLeft must be non-null on a successful response,
                                        // because `!!` throws otherwise. The message replaces the
                                        // stored warning only when attempts are reported, so a
                                        // success with an empty attemptLeft keeps the earlier
                                        // warning.
                                        if (customerApi.attemptLeft!!.isNotEmpty()) {
                                            activationMessage.message = customerApi.message
                                            this.activationWarningMessage = activationMessage
                                        }
                                        customerApi
                                    }
                                    customerAccountSetupApi.code.equals("111", true) -> {
                                        customerAccountSetupApi.copy(isNavigateToContactUs = true)
                                    }
                                    // This path reports remaining attempts on code "101", where
                                    // validateCitizenshipId uses "103".
                                    customerAccountSetupApi.code.equals("101", true) -> {
                                        customerAccountSetupApi.copy(isShowAttemptCount = true)
                                    }
                                    else -> {
                                        customerAccountSetupApi
                                    }
                                }
                            }
                    }
                    else -> forgotPasswordRepo.validateDetails(data)
                }
            }
    }

    /**
     * Initial data is read only to resolve code "102". If it cannot be loaded, a default
     * InitialData() is used, so that code falls to the attempt-count branch unless the default's
     * KYC value matches.
     */
    fun validateDob(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return initialDataUc.getInitialDataObservable()
            .onErrorReturn { InitialData() }
            .flatMap { initialData ->
                forgotPasswordRepo.validateDetails(data)
                    .map { customerAccountSetupApi ->
                        when {
                            customerAccountSetupApi.isSuccess -> customerAccountSetupApi
                            customerAccountSetupApi.code.equals("111", true) -> {
                                customerAccountSetupApi.copy(isNavigateToContactUs = true)
                            }
                            customerAccountSetupApi.code.equals("102", true) -> {
                                when {
                                    // With KYC "DATE_OF_BIRTH_CITIZENSHIP_ID", a date-of-birth
                                    // failure with code "102" moves on to the citizenship-ID step
                                    // instead of counting attempts.
                                    initialData.getForgotPasswordKyc().equals("DATE_OF_BIRTH_CITIZENSHIP_ID", true) -> {
                                        customerAccountSetupApi.copy(isNavigateToCitizenshipId = true)
                                    }
                                    else -> customerAccountSetupApi.copy(isShowAttemptCount = true)
                                }
                            }
                            else -> customerAccountSetupApi
                        }
                    }
            }
    }

    /**
     * The warning is cleared before the request is built, so a message from an earlier attempt
     * cannot show up in a new flow, even if this call later fails.
     */
    fun validateUsername(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        resetForgotPasswordWarningMessage()
        return forgotPasswordRepo.validateUsername(data)
    }

    /**
     * Clears both biometric settings on success, as confirm does, but does not set the onBoarding
     * preference.
     */
    fun verifyImage(forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest): Observable<ApiModel> {
        return forgotPasswordRepo.verifySecurityAnswer(forgotPasswordAnswerRequest)
            .map { apiModel ->
                if (apiModel.isSuccess) {
                    biometricUc.disableBiometricAuthentication()
                    biometricUc.disableBiometricTransaction()
                }
                apiModel
            }
    }

    /**
     * A successful OTP check with attempts reported stores the server message for the
     * account-number page. A later successful validateDetails may replace it with a citizenship or
     * date-of-birth message.
     */
    fun verifyOtp(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return forgotPasswordRepo.verifyOtp(data)
            .map { customerAccountSetupApi ->
                when {
                    customerAccountSetupApi.isSuccess -> {
                        val activationMessage = ActivationWarningMessage()
                        // As in validateDetails, attemptLeft has to be non-null here, and an empty
                        // value leaves the previous warning in place.
                        if (customerAccountSetupApi.attemptLeft!!.isNotEmpty()) {
                            activationMessage.messageToBeShownIn = "ACCOUNT_NUMBER_PAGE"
                            activationMessage.message = customerAccountSetupApi.message
                            this.activationWarningMessage = activationMessage
                        }
                        customerAccountSetupApi
                    }
                    else -> customerAccountSetupApi
                }
            }
    }

    fun clearData() {
        forgotPasswordRepo.clearData()
    }

    /**
     * The repository's BehaviorSubject is returned directly, so subscribers get its latest
     * username value and any later ones.
     */
    fun fetchUsername(): BehaviorSubject<String> {
        return forgotPasswordRepo.fetchUsername()
    }

    fun generateOtpAfterSmsVerify(data: Map<String, Any>): Observable<ApiModel> {
        return forgotPasswordRepo.generateOtpAfterSmsVerification(data)
    }

    fun getForgotPasswordSecurityQuestions(): Observable<SecurityQuestionApi> {
        return forgotPasswordRepo.getForgotPasswordSecurityQuestions()
    }

    fun getSecurityQuestionByUsername(data: Map<String, Any>): Observable<SecurityQuestionApi> {
        return forgotPasswordRepo.getSecurityQuestionByUsername(data)
    }

    /**
     * Gives a synchronous, nullable view of the username held by the repository.
     */
    fun getUsername(): String? {
        return forgotPasswordRepo.username
    }

    fun resendOtp(): Observable<CustomerAccountSetupApi> {
        return forgotPasswordRepo.generateOTP()
    }

    fun resetForgotPasswordWarningMessage() {
        activationWarningMessage = ActivationWarningMessage()
    }

    fun updatePassword(data: Map<String, Any>): Observable<ApiModel> {
        return forgotPasswordRepo.updatePassword(data)
    }

    fun validateMpin(data: Map<String, Any>): Observable<ApiModel> {
        return forgotPasswordRepo.validateMpin(data)
    }

    fun validatePassword(data: Map<String, Any>): Observable<ApiModel> {
        return forgotPasswordRepo.validatePassword(data)
    }

    /**
     * Calls the same repository method as verifyImage, but without turning off biometrics.
     */
    fun verifySecurityAnswer(forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest): Observable<ApiModel> {
        return forgotPasswordRepo.verifySecurityAnswer(forgotPasswordAnswerRequest)
    }
}
