/*
 * Runs the account activation and MPIN setup flow as chained Rx calls: each method looks up a
 * route key in RouteProvider, uses the first URL it emits, and posts a request map to Endpoint.
 * Successful responses save username, registrationId, token and password into fields, and later
 * methods merge those fields into their own request maps. activationStatus starts the flow and
 * branches by the status it gets back. Token verification and MPIN setup each pick one of two
 * routes, depending on whether a registrationId has been stored.
 */
package com.dalbetra.brarilia.android.activation.data.activation

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

/**
 * Holds activation state across calls; later steps read username, registrationId, token and
 * password saved by earlier successful responses, so calls must run in flow order on one instance.
 * Its map parameters keep ActivationRepo's Java signatures, so Java subclasses (V5ActivationRepoImpl)
 * override them.
 */
@JvmSuppressWildcards
abstract class BaseActivationRepoImpl(
    val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ActivationRepo {
    var forgotPassword = false
    var username = ""
    var token = ""
    var password: String = ""
    var registrationId = ""
    /**
     * Sent by verifyImage; no method in this class assigns it.
     */
    var verificationToken: String = ""

    companion object {
        const val ACTIVATION = "ACTIVATION"
        const val FORGOT_PASSWORD = "FORGOT_PASSWORD"
        const val SELF_REGISTRATION = "SELF_REGISTRATION"
    }

    /**
     * Saves the request's username on success. If the key is absent, username becomes the string
     * "null", because toString is called on a nullable value.
     */
    fun accountActivation(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> =
        routeProvider.getUrl("ACTIVATION_ACCOUNT_ACTIVATION")
            .take(1)
            .flatMap {
                endpoint.activateAccount(it.url, data)
                    .map { res ->
                        if (res.isSuccess) {
                            username = data["username"].toString()
                        }
                        return@map res
                    }
            }

    override fun activationStatus(data: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        // Cleared first so that a registrationId from an earlier run cannot send token
        // verification or MPIN setup to the registration-id routes.
        registrationId = ""
        return routeProvider.getUrl("ACTIVATION_STATUS")
            .take(1)
            .flatMap {
                endpoint.activateAccount(it.url, data)
                    .flatMap {
                        if (it.isSuccess) {
                            username = data.get("username").toString()
                            // The match ignores case, so "activation" also takes the
                            // account-activation path. Any other status goes to activationActivate
                            // with the same data.
                            if (it.status.equals(ACTIVATION, true)) {
                                accountActivation(data)
                            } else {
                                activationActivate(data)
                            }
                        } else {
                            // A failed status response is passed through without a second call.
                            Observable.just(it)
                        }
                    }
            }

    }


    private fun activationActivate(map: Map<String, Any?>): Observable<CustomerAccountSetupApi> {
        return routeProvider.getUrl("ACTIVATION_ACTIVATE")
            .take(1)
            .flatMap {
                endpoint.activateAccount(it.url, map)
            }.map {
                // Stored whatever isSuccess says. An empty value keeps later steps on the routes
                // that work without a registration id.
                registrationId = it.registrationId
                return@map it
            }
    }

    override fun activationTokenVerification(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return if (registrationId.isNotEmpty()) {
            val map = data.toMutableMap()
            map["mobileNumber"] = username
            map["registrationId"] = registrationId
            // otpCode repeats the caller's token. The !! throws NullPointerException while the
            // request is being built if data has no token key, so no request is sent.
            map["otpCode"] = map["token"]!!

            routeProvider.getUrl("ACTIVATION_TOKEN_VALIDATION")
                .take(1)
                .flatMap {
                    endpoint.activateAccount(it.url, map)
                        .map { res ->
                            if (res.isSuccess) {
                                // The saved token is sent later as token by setupMPin and
                                // setupMpinWithoutRegistrationId.
                                token = map["token"].toString()
                            }
                            return@map res
                        }
                }
        } else {
            validateTokenWithoutRegistrationId(data)
        }


    }

    /**
     * Sends only stored state, so it relies on activationStatus having run first; either value may
     * still be an empty string.
     */
    override fun generateOTP(): Observable<CustomerAccountSetupApi> {
        val map = mutableMapOf<String, Any>()
        map["username"] = username
        map["registrationId"] = registrationId

        return routeProvider.getUrl("ACTIVATION_GENERATE_OTP")
            .take(1)
            .flatMap {
                endpoint.activateAccount(it.url, map)
            }
    }

    override fun passwordValidator(data: Map<String, Any>): Observable<ApiModel> {
        return routeProvider.getUrl("PSWD_VALIDATION")
            .take(1).flatMap {
                endpoint.validatePassword(it.url, data)
                    .map { res ->
                        if (res.isSuccess) {
                            // The saved password becomes loginPassword in both MPIN setup methods.
                            password = data.get("password").toString()
                        }
                        return@map res
                    }
            }
    }

    override fun resendOtp(data: Map<String, Any>): Observable<ApiModel> {
        val map = data.toMutableMap()
        // challengeToken is added only when a registrationId exists, while username always
        // replaces any value the caller sent.
        if (registrationId.isNotEmpty()) {
            map["challengeToken"] = registrationId
        }
        map["username"] = username
        return routeProvider.getUrl("ACTIVATION_RESEND_OTP")
            .flatMap {
                endpoint.resendActivationToken(it.url, map)
            }
    }

    override fun setupMPin(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return if (registrationId.isNotEmpty()) {
            val map: MutableMap<String, Any?> = data.toMutableMap()
            // deviceId is replaced by its encrypted form; a missing key encrypts the string
            // "null".
            map["deviceId"] = StandardEncryption.encrypt(map["deviceId"].toString())
            map["versionId"] = ApplicationConfiguration.versionCode
            map["osType"] = "Android"
            // Stored flow values replace any entries of the same name in data.
            map["username"] = username
            map["token"] = token
            map["loginPassword"] = password
            map["registrationId"] = registrationId
            routeProvider.getUrl("ACTIVATION_PASSWORD_SELF_REGISTRATION")
                .take(1).flatMap {
                    endpoint.activateAccount(it.url, map)
                }

        } else setupMpinWithoutRegistrationId(data)
    }

    /**
     * Sends the same payload as setupMPin without registrationId, to the SAVE_ACTIVATION_PSWD
     * route.
     */
    fun setupMpinWithoutRegistrationId(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val map: MutableMap<String, Any?> = data.toMutableMap()
        map["deviceId"] = StandardEncryption.encrypt(map["deviceId"].toString())
        map["versionId"] = ApplicationConfiguration.versionCode
        map["osType"] = "Android"
        map["username"] = username
        map["token"] = token
        map["loginPassword"] = password
        return routeProvider.getUrl("SAVE_ACTIVATION_PSWD")
            .take(1).flatMap {
                endpoint.activateAccount(it.url, map)
            }

    }

    /**
     * Fallback verification that adds only the stored username, with no registrationId or otpCode.
     * Like the other path, it saves the token on success.
     */
    fun validateTokenWithoutRegistrationId(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val map = data.toMutableMap()
        map["username"] = username
        return routeProvider.getUrl("ACTIVATION_TOKEN_VERIFICATION")
            .take(1)
            .flatMap {
                endpoint.activateAccount(it.url, map)
                    .map { res ->
                        if (res.isSuccess) {
                            token = map["token"].toString()
                        }
                        return@map res
                    }
            }
    }

    override fun verifyImage(securityAnswerRequest: SecurityAnswerRequest): Observable<ApiModel> {
        // Overrides any verificationToken and username in the request with the stored values.
        val request = securityAnswerRequest.copy(
            verificationToken = verificationToken,
            username = username
        )

        return routeProvider
            .getUrl("FORGOT_PASSWORD_VERIFY_IMAGE")
            .take(1)
            .flatMap { endpoint.verifySecurityAnswer(it.url, request) }
    }
}
