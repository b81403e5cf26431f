/*
 * Runs a multi-step forgot-password flow against remote endpoints and keeps the values each step
 * returns so later requests can send them. Each request method looks up its URL by route key
 * through RouteProvider, retries only that lookup once on error, then flat-maps into an Endpoint
 * call. validateUsername must succeed first: it sets the username, activation token and user type.
 * Later steps store the OTP, passwords, account number and security answers in instance fields,
 * and confirmForgotPassword sends them all together.
 */
package com.dalbetra.banksmart.android.core.data.forgotpassword

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswer
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.repository.ForgotPasswordRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ForgotPasswordRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val sharedPreferences: SharedPreferences
) : ForgotPasswordRepo {

    /**
     * Created on first fetchUsername. Because it is a BehaviorSubject, a new subscriber gets the
     * most recent username at once.
     */
    private var usernameSubject: BehaviorSubject<String>? = null

    /**
     * Set only by a successful validateUsername response. Most later requests send it.
     */
    private var activationToken = ""
    private var loginPassword: String? = null
    private var txnPassword: String? = null
    /**
     * Set by validateUsername, or by generateOtpAfterSmsVerification when it is still empty.
     */
    override var username = ""
        private set
    private var otpCode = ""
    private var accountNumber = ""
    private var securityAnswers: MutableList<SecurityAnswer> = arrayListOf()

    protected var userType: String = ""

    override fun clearData() {
        // Drops only the subject. Token, passwords, OTP, account number and answers keep their
        // values for the next flow on this instance.
        usernameSubject = null
    }

    override fun confirmForgotPassword(): Observable<ApiModel> {
        // The map is built when this method is called, not on subscription. The !! checks below
        // therefore throw at call time if validatePassword or validateMpin has not stored a
        // password yet.
        val data: MutableMap<String, Any> = HashMap()
        data["username"] = username
        data["activationToken"] = activationToken
        data["accountNumber"] = accountNumber
        if (securityAnswers.isNotEmpty()) {
            data["securityQuestionAnswer"] = securityAnswers
        } else {
            data["securityQuestionAnswer"] = securityAnswers
        }
        data["loginPassword"] = loginPassword!!
        data["txnPassword"] = txnPassword!!
        data["osType"] = "Android"
        data["versionId"] = ApplicationConfiguration.versionCode.orEmpty()
        data["otpCode"] = otpCode
        return routeProvider.getUrl("FORGOT_PASSWORD_CONFIRM")
            .retry(1)
            .flatMap { it -> endpoint.updateForgottenPassword(it.url, data) }
    }

    /**
     * Same confirm route, but it needs only the login password, so validatePassword must have run
     * first. Transaction password, account number and answers are not sent.
     */
    override fun confirmForgotPasswordNonAccount(): Observable<ApiModel> {
        val data: MutableMap<String, Any> = HashMap()
        data["username"] = username
        data["activationToken"] = activationToken
        data["loginPassword"] = loginPassword!!
        data["osType"] = "Android"
        data["versionId"] = ApplicationConfiguration.versionCode.orEmpty()
        data["otpCode"] = otpCode
        return routeProvider.getUrl("FORGOT_PASSWORD_CONFIRM")
            .retry(1)
            .flatMap { it -> endpoint.updateForgottenPassword(it.url, data) }
    }

    override fun fetchUsername(): BehaviorSubject<String> {
        if (usernameSubject == null) {
            usernameSubject = BehaviorSubject.create()
        }
        // Re-emits the current username on every call, so subscribers see any change made since
        // the last fetch.
        usernameSubject!!.onNext(username)
        return usernameSubject!!
    }

    override fun generateOTP(): Observable<CustomerAccountSetupApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        // validateUsername adds the stored country code again, so it is removed first.
        val countryCode = if (sharedPreferences.contains("COUNTRY_CODE"))
            sharedPreferences.getString("COUNTRY_CODE", "977")!!.replace("+", "") else ""
        // For example, username "123456" with stored code "+12" becomes "3456" here.
        // validateUsername turns it back into "123456" and also requests a fresh activation token.
        // removePrefix leaves the username unchanged when it lacks the code.
        data["username"] = username.removePrefix(countryCode)
        return validateUsername(data)
    }

    override fun generateOtpAfterSmsVerification(data: Map<String, Any>): Observable<ApiModel> {
        val postData = data.toMutableMap()

        // The stored mobile number is used once. It is blanked after being read, so a second call
        // with an empty username sends an empty one. Any "username" the caller passed is always
        // replaced.
        if (this.username.isEmpty()) {
            val mobileNo = sharedPreferences.getString("activationMobileNumber", "")!!
            if (mobileNo.isNotEmpty()) {
                this.username = sharedPreferences.getString("activationMobileNumber", "")!!
                sharedPreferences.edit().putString("activationMobileNumber", "").apply()
            }
        }
        postData["username"] = this.username

        return routeProvider.getUrl("ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY")
            .retry(1)
            .flatMap {
                endpoint.apiCall(it.url, postData)
            }
    }

    override fun getForgotPasswordSecurityQuestions(): Observable<SecurityQuestionApi> {
        return routeProvider.getUrl("GET_FORGOT_PASSWORD_SECURITY_QUESTIONS")
            .retry(1)
            .flatMap { endpoint.getForgotPasswordSecurityQuestions(it.url) }
    }

    override fun getSecurityQuestionByUsername(requestData: Map<String, Any>): Observable<SecurityQuestionApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        // These are put after putAll, so the stored username, token and OTP override the same keys
        // in requestData.
        data["username"] = username
        data["activationToken"] = activationToken
        data["otpCode"] = otpCode
        return routeProvider.getUrl("USER_SELECTED_SECURITY_QUESTIONS")
            .retry(1)
            .flatMap { it ->
                endpoint.getUserSelectedSecurityQuestions(
                    it.url,
                    data
                )
            }
    }

    override fun updatePassword(requestData: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("UPDATE_FORGOT_PASSWORD")
            .retry(1)
            .flatMap {
                endpoint.updateForgottenPassword(
                    it.url,
                    requestData
                )
            }
    }

    override fun validateAccount(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        data["activationToken"] = activationToken
        data["username"] = username
        // requestData must hold a String "accountNumber". A missing or non-String value makes this
        // cast throw before any request. The value is kept for confirmForgotPassword.
        accountNumber = data["accountNumber"] as String
        return routeProvider.getUrl("FORGOT_PASSWORD_ACCOUNT_VALIDATION")
            .retry(1)
            .flatMap { endpoint.forgotPassword(it.url, data) }
    }

    override fun validateDetails(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        data["activationToken"] = activationToken
        data["username"] = username
        // A caller-supplied account number replaces the stored one. Otherwise a number stored
        // earlier is filled in, and only if it is not empty.
        if (data.containsKey("accountNumber")) {
            accountNumber = data["accountNumber"] as String
        }
        if (accountNumber.isNotEmpty()) {
            data["accountNumber"] = accountNumber
        }
        return routeProvider.getUrl("FORGOT_PASSWORD_VALIDATE_DETAILS")
            .retry(1)
            .flatMap { endpoint.forgotPassword(it.url, data) }
    }

    override fun validateMpin(requestData: Map<String, Any>): Observable<ApiModel> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        // A missing "password" stores null, and confirmForgotPassword later fails on it. A
        // non-String value throws here.
        txnPassword = data["password"] as String?
        data["username"] = username
        data["passwordType"] = "MPIN"
        data["activationToken"] = activationToken
        return routeProvider.getUrl("FORGOT_PASSWORD_VALIDATE_PASSWORD")
            .retry(1)
            .flatMap { endpoint.updateForgottenPassword(it.url, data) }
    }

    override fun validatePassword(requestData: Map<String, Any>): Observable<ApiModel> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        // Shares the validate-password route with validateMpin. Only passwordType differs, and the
        // value is kept as the login password.
        loginPassword = data["password"] as String?
        data["username"] = username
        data["passwordType"] = "GPRS_LOGIN"
        data["activationToken"] = activationToken
        return routeProvider.getUrl("FORGOT_PASSWORD_VALIDATE_PASSWORD")
            .retry(1)
            .flatMap { endpoint.updateForgottenPassword(it.url, data) }
    }

    override fun validateUsername(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        // A stored country code (without "+") is prefixed to the entered username
        if (sharedPreferences.contains("COUNTRY_CODE")) {
            // For example, stored code "+12" and entered "3456" give username "123456". This
            // prefixed form is what is stored and sent.
            username = sharedPreferences.getString("COUNTRY_CODE", "977")!!
                .replace("+", "")
                .plus("${data["username"]}")
            data["username"] = username
        } else {
            // With no "username" key, toString() stores the text "null".
            username = data["username"].toString()
        }
        return routeProvider.getUrl("FORGOT_PASSWORD_USERNAME_VALIDATION")
            .retry(1)
            .flatMap { endpoint.forgotPassword(it.url, data) }
            .map {
                // Token and user type are replaced only on success. A failed validation keeps any
                // values from an earlier success.
                if (it.isSuccess) {
                    activationToken = it.activationToken ?: ""
                    userType = it.userType
                }
                it
            }
    }

    override fun verifyOtp(requestData: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val data: MutableMap<String, Any> = LinkedHashMap()
        data.putAll(requestData)
        // The token and username are added only after a successful validateUsername. Before that,
        // the request carries only what the caller passed.
        if (activationToken.isNotEmpty()) {
            data["activationToken"] = activationToken
            data["username"] = username
        }
        return routeProvider.getUrl("FORGOT_PASSWORD_OTP_VERIFICATION")
            .retry(1)
            .flatMap { it -> endpoint.forgotPassword(it.url, data) }
            .map {
                if (it.isSuccess) {
                    // The OTP is taken from the request, not the response; if the key is missing
                    // it becomes "null". The response is copied so it carries the user type stored
                    // by validateUsername.
                    otpCode = data["otpCode"].toString()
                    it.copy(userType = userType)
                } else it
            }
    }

    override fun verifySecurityAnswer(forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest): Observable<ApiModel> {
        // A new list replaces earlier answers, so repeated calls keep only the latest set for
        // confirmForgotPassword. The request is then copied with the stored username and token in
        // place of the caller's.
        securityAnswers = mutableListOf()
        securityAnswers.addAll(forgotPasswordAnswerRequest.securityQuestionAnswer)
        val verifySecurityAnswerRequest = forgotPasswordAnswerRequest.copy(
            username = username,
            activationToken = activationToken
        )

        return routeProvider.getUrl("FORGOT_PASSWORD_ANSWER_VERIFICATION")
            .retry(1)
            .flatMap { it ->
                endpoint.verifySecurityAnswer(
                    it.url,
                    verifySecurityAnswerRequest
                )
            }
    }
}
