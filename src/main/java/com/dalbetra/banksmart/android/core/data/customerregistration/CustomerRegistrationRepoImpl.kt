/*
 * Tracks one customer's registration in memory across several network calls. Each call first
 * resolves a URL from a route code and then posts to Endpoint.customerRegistration. verifyMobile
 * has to succeed first, because it records the mobile number and registration id that
 * generateToken, resendOTP and register send. generateToken records the login password on success.
 * storePersonalDetails holds form data that register merges with these values and the OTP code. A
 * successful register clears all stored state, so the next registration starts again from
 * verifyMobile.
 */
package com.dalbetra.banksmart.android.core.data.customerregistration

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.CustomerRegistrationRepo
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

internal class CustomerRegistrationRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : CustomerRegistrationRepo {

    private var mobileNumber: String = ""

    private var registrationId: String = ""

    private var loginPassword: String = ""

    private var personalDetails: MutableMap<String, Any> = mutableMapOf()

    override fun verifyMobile(data: Map<String, Any>): Observable<CustomerRegistrationApi> {
        // take(1L) uses only the first URL the route provider emits, so each call sends exactly
        // one request even if the route source emits again.
        return routeProvider
            .getUrl("CUSTOMER_REGISTRATION_VERIFY_MOBILE")
            .take(1L)
            .flatMap {
                endpoint.customerRegistration(it.url, data)
                    .map { api ->
                        if (api.isSuccess) {
                            // Values are stored only when the server reports success, so a failed
                            // verification keeps whatever was recorded before.
                            this.mobileNumber = data["mobileNumber"].toString()
                            this.registrationId = api.registrationId
                        }
                        api
                    }
            }
    }

    override fun generateToken(loginPassword: String): Observable<CustomerRegistrationApi> {
        val params: MutableMap<String, Any> = HashMap()
        params["mobileNumber"] = this.mobileNumber
        params["registrationId"] = this.registrationId
        params["loginPassword"] = loginPassword
        return routeProvider
            .getUrl("CUSTOMER_REGISTRATION_GENERATE_OTP")
            .take(1L)
            .flatMap {
                endpoint.customerRegistration(it.url, params)
                    .map { cra ->
                        if (cra.isSuccess) {
                            // The password is kept only after a successful OTP request, and
                            // register later sends this stored value instead of asking for it
                            // again.
                            this.loginPassword = loginPassword
                        }
                       cra
                    }
            }
    }

    override fun storePersonalDetails(data: Map<String, Any>) {
        this.personalDetails = data.toMutableMap()
    }

    override fun register(token: String): Observable<CustomerRegistrationApi> {
        // This is the same map object held in personalDetails, so the entries set below are also
        // added to the stored details.
        val personalDetailsParams: MutableMap<String, Any> = personalDetails
        personalDetailsParams["mobileNumber"] = this.mobileNumber
        personalDetailsParams["registrationId"] = this.registrationId
        personalDetailsParams["loginPassword"] = this.loginPassword
        personalDetailsParams["otpCode"] = token
        return routeProvider
            .getUrl("CUSTOMER_REGISTRATION")
            .take(1L)
            .flatMap {
                endpoint.customerRegistration(it.url, personalDetailsParams)
                    .map { cra ->
                        if (cra.isSuccess) {
                            // State is cleared only on success, so after a failure register can be
                            // called again with another token.
                            this.mobileNumber = ""
                            this.registrationId = ""
                            this.loginPassword = ""
                            this.personalDetails = HashMap()
                        }
                        cra
                    }
            }
    }

    /**
     * Uses the same route as generateToken, with the stored password instead of a new one.
     */
    override fun resendOTP(): Observable<CustomerRegistrationApi> {
        val params: MutableMap<String, Any> = HashMap()
        params["mobileNumber"] = this.mobileNumber
        params["registrationId"] = this.registrationId
        params["loginPassword"] = this.loginPassword
        return routeProvider
            .getUrl("CUSTOMER_REGISTRATION_GENERATE_OTP")
            .take(1L)
            .flatMap {
                endpoint.customerRegistration(it.url, params)
            }
    }
}
