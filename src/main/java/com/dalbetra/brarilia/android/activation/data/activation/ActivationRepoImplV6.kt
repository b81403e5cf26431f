/*
 * Runs the account activation flow by keeping per-session state in mutable fields. Each field is
 * filled from earlier requests or successful responses and merged into later ones.
 * validateUsername sets username and, on success, activationToken and userType. validateToken
 * stores otpCode, validatePassword stores password, and confirmation sends all of it together.
 * Every network call resolves a route with routeProvider, takes the first emission and flatMaps it
 * into an endpoint call. SharedPreferences supplies the country code, FCM token and a stored
 * mobile number, and receives the onBoarding flag. fetchUsername hands out a subject that
 * validateUsername feeds until clearData drops it.
 */
package com.dalbetra.brarilia.android.activation.data.activation

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepoV6
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class ActivationRepoImplV6(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val sharedPreferences: SharedPreferences
) : ActivationRepoV6 {
    /**
     * The JVM getter is renamed so it does not clash with the getUsername() override below. The
     * protected setter lets subclasses change the value.
     */
    @get:JvmName("usernameValue")
    var username: String = ""
        protected set
    final override fun getUsername(): String = username
    protected var activationToken: String = ""
    protected var verificationToken: String = ""
    protected var otpCode: String = ""
    protected var password: String = ""
    protected var accountNumber: String = ""
    protected var userType: String = ""
    /**
     * Filled by storeAccountDetails or by a successful validateAccount or validateAccountDetails,
     * then merged into the confirmation request.
     */
    protected var accountDetails: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Stays null until fetchUsername is called, and is reset to null by clearData.
     */
    protected var usernameSubject: BehaviorSubject<String>? = null

    /**
     * Put order decides which value wins for a shared key. Caller data is overridden by username,
     * and then by accountDetails. The final otpCode, loginPassword and activationToken puts always
     * win.
     */
    override fun confirmation(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("ACTIVATION_CONFIRMATION")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        requestData["username"] = username
        requestData.putAll(accountDetails)
        requestData["otpCode"] = otpCode
        requestData["loginPassword"] = password
        requestData["activationToken"] = activationToken
        val fcmRegToken = sharedPreferences.getString("fcmRegToken", "")
        // fcmRegId is sent only when a token was stored. A missing key yields the "" default, so
        // the field is left out.
        if (fcmRegToken!!.isNotEmpty()) {
            requestData["fcmRegId"] = fcmRegToken
        }
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
                .map {
                    // The onBoarding flag is written only for a successful response. The response
                    // itself is passed on unchanged.
                    if (it.isSuccess)
                        sharedPreferences.edit().putBoolean("onBoarding", true).apply()
                    it
                }
        }
    }

    /**
     * Builds the map locally without any network call. The stored activationToken is sent under
     * the "recaptchaResponse" key.
     */
    override fun fetchActivationInfo(): Map<String, Any?>? {
        val data = mutableMapOf<String, Any>()
        data["type"] = "KYC_DOCUMENT"
        data["requestType"] = userType
        data["identifier"] = username
        data["recaptchaResponse"] = activationToken

        return data
    }

    override fun fetchUsername(): Observable<String>? {
        // Each call creates a new subject and replaces the previous one, so earlier subscribers
        // stop receiving updates. A BehaviorSubject replays the latest username to anyone who
        // subscribes later.
        val usernameSubject = BehaviorSubject.create<String>()
        this.usernameSubject = usernameSubject
        return usernameSubject
    }

    /**
     * Re-runs validateUsername with the current username. If COUNTRY_CODE is stored, the prefix is
     * removed first so that validateUsername adds it only once.
     */
    override fun generateOTP(): Observable<CustomerAccountSetupApi>? {
        val data = HashMap<String, Any?>()
        // Example: with COUNTRY_CODE "+12" stored and username "12345", countryCode becomes "12"
        // and "345" is sent. validateUsername then rebuilds "12345". With no COUNTRY_CODE,
        // removing "" leaves username unchanged.
        val countryCode = if (sharedPreferences.contains("COUNTRY_CODE"))
            sharedPreferences.getString("COUNTRY_CODE", "977")!!.replace("+", "", false) else ""
        data["username"] = username.removePrefix(countryCode)
        return this.validateUsername(data)
    }

    override fun generateOtpAfterSmsVerification(data: Map<String, Any?>): Observable<ApiModel> {
        val uri = routeProvider.getUrl("ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY")
        val requestData = data.toMutableMap()
        // Falls back to the stored activationMobileNumber only when no username is known yet. The
        // stored value is then blanked so it is used only once. If both are empty, "" is sent.
        if (username.isEmpty()) {
            val activationMobileNumber =
                sharedPreferences.getString("activationMobileNumber", "")!!
            if (activationMobileNumber.isNotEmpty()) {
                username =
                    sharedPreferences.getString("activationMobileNumber", "")!!
                sharedPreferences.edit().putString("activationMobileNumber", "").apply()
            }
        }
        requestData["username"] = username

        return uri.take(1).flatMap { route ->
            endpoint.apiCall(route.url, requestData)
        }
    }

    /**
     * Forwards requestData unchanged and touches none of the shared state.
     */
    override fun registerUserToWallet(requestData: Map<String, Any>): Observable<ApiModel> {
        val uri = routeProvider.getUrl("WALLET_REGISTRATION")
        return uri.take(1).flatMap { route ->
            endpoint.apiCall(route.url, requestData)
        }
    }

    override fun registrationChargeRequest(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("ACTIVATION_REGISTRATION_CHARGE_INFO")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        // The stored username is sent under "mobileNumber" for this endpoint.
        requestData["mobileNumber"] = username
        requestData["activationToken"] = activationToken
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
        }
    }

    override fun storeAccountDetails(data: Map<String, Any?>) {
        // The old map is emptied, then replaced by a copy of data.
        accountDetails.clear()
        accountDetails = data.toMutableMap()
    }

    override fun validateAccount(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("ACTIVATION_VALIDATE_ACCOUNT_VALIDATION")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        requestData["username"] = username
        requestData["activationToken"] = activationToken
        // The second assignment decides the final value, which is the text of data's
        // accountNumber. validateAccountDetails later reuses it.
        accountNumber = requestData["accountNumber"].toString()
        accountNumber = data["accountNumber"].toString()
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
                .map {
                    // On success the full request, including username and activationToken, becomes
                    // accountDetails for confirmation. The response is given the userType stored
                    // by validateUsername.
                    if (it.isSuccess) {
                        accountDetails.clear()
                        accountDetails = requestData
                        it.copy(userType = userType)
                    } else {
                        it
                    }
                }
        }
    }

    override fun validateAccountDetails(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("ACTIVATION_VALIDATE_ACCOUNT_DETAILS")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        requestData["username"] = this.username
        requestData["activationToken"] = activationToken
        // The stored accountNumber from validateAccount replaces any accountNumber in data. It is
        // added only when one was stored.
        if (accountNumber.isNotEmpty()) {
            requestData["accountNumber"] = accountNumber
        }
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
                .map {
                    // On success the request becomes accountDetails, the same way validateAccount
                    // stores it.
                    if (it.isSuccess) {
                        accountDetails.clear()
                        accountDetails = requestData
                        it
                    } else it
                }
        }
    }

    override fun validatePassword(data: Map<String, Any?>): Observable<ApiModel> {
        val uri = routeProvider.getUrl("ACTIVATION_VALIDATE_PASSWORD")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        requestData["username"] = username
        requestData["activationToken"] = activationToken
        requestData["otpCode"] = otpCode

        return uri.take(1).flatMap { route ->
            endpoint.validatePassword(route.url, requestData)
                .flatMap {
                    // On failure the response passes through unchanged and the password is not
                    // stored.
                    if (!it.isSuccess) Observable.just(it)
                    else if (userType.equals("REG_NO_AC", true) && !ApplicationConfiguration.enableTxnPinOnNonAcReg) {
                        this.password = requestData["password"].toString()
                        return@flatMap this.confirmation(requestData)
                            .flatMap { confirmationResponse ->
                                if (confirmationResponse.isSuccess) {
                                    val model = ApiModel()
                                    model.isSuccess = true
                                    model.userType = userType
                                    model.message = confirmationResponse.message
                                    Observable.just(model)
                                } else {
                                    val model = ApiModel()
                                    model.isSuccess = false
                                    model.message = confirmationResponse.message
                                    Observable.just(model)
                                }
                            }
                    } else {
                        // Every other user has the password kept for a later confirmation call,
                        // and the validation response is returned as is.
                        this.password = requestData["password"].toString()
                        return@flatMap Observable.just(it)
                    }
                }
        }
    }

    override fun validateToken(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("ACTIVATION_TOKEN_VALIDATION")
        val requestData = mutableMapOf<String, Any?>()
        requestData.putAll(data)
        requestData["username"] = username
        requestData["activationToken"] = activationToken
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
                .map {
                    if (it.isSuccess) {
                        // otpCode is stored only after the server accepts it, so validatePassword
                        // and confirmation send a verified code.
                        otpCode = requestData["otpCode"].toString()
                        it.copy(userType = userType)
                    } else {
                        it
                    }
                }
        }
    }

    override fun validateUsername(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        val uri = routeProvider.getUrl("VALIDATE_USERNAME")
        val requestData = mutableMapOf<String, Any?>().apply {
            putAll(data)
            // Prefix the username with the stored country code, without the leading "+"
            if (sharedPreferences.contains("COUNTRY_CODE")) {
                username =
                    sharedPreferences.getString("COUNTRY_CODE", "977")!!.replace(
                        "+",
                        "",
                        false
                    ) + data["username"]
                put("username", username)
            } else {
                // Without a stored country code, the request keeps the caller's value and only the
                // field is updated.
                username = data["username"].toString()
            }
        }
        // username is pushed before the request is sent, whatever the server later answers.
        if (usernameSubject != null)
            usernameSubject?.onNext(username)
        return uri.take(1).flatMap { route ->
            endpoint.activateAccount(route.url, requestData)
                .map {
                    // Only a successful response sets activationToken and userType. Every later
                    // request depends on these values.
                    if (it.isSuccess) {
                        activationToken = it.activationToken
                        userType = it.userType
                    }
                    it
                }
        }
    }

    override fun verifyImage(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> {
        val uri = routeProvider.getUrl("FORGOT_PASSWORD_VERIFY_IMAGE")
        // The stored verificationToken and username replace whatever the caller put in those
        // fields.
        val finalSecurityAnswerRequest: SecurityAnswerRequest =
            securityAnswerRequest.copy(verificationToken = verificationToken)
                .copy(username = username)

        return uri.take(1).flatMap { route ->
            endpoint.verifySecurityAnswer(route.url, finalSecurityAnswerRequest)
        }
    }

    /**
     * Only the subject is dropped. All other stored fields keep their values.
     */
    override fun clearData() {
        usernameSubject = null
    }
}
