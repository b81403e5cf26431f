/*
 * Runs an account-linking flow over Endpoint, with each call resolving its URL from RouteProvider
 * by route key and using only the first route. verifyAccount stores the registrationId from a
 * successful response and at once requests an OTP. verifyToken, resendToken and setupMpin then all
 * send that stored id. Callers therefore need a successful verifyAccount first, or those calls
 * carry the field's initial value.
 */
package com.dalbetra.banksmart.android.core.data.linkaccount

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LinkAccountRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : LinkAccountRepo {

    /**
     * Shared state for the whole flow: it is overwritten by each successful verifyAccount and read
     * by every later call on this instance.
     */
    private var mRegistrationId = ""

    override fun verifyAccount(data: Map<String, Any>): Observable<LinkAccountApi> {
        return routeProvider.getUrl("LINK_ACCOUNT_VERIFY_ACCOUNT")
            .take(1L)
            .flatMap { route ->
                endpoint.linkAccount(route.url, data)
                    .flatMap {
                        // On successful verification, request an OTP and report its failure if any
                        if (it.isSuccess && it.registrationId.isNotEmpty()) {
                            mRegistrationId = it.registrationId
                            // The OTP response replaces the verification result only when it
                            // fails, so the caller sees the token error rather than a success
                            // whose OTP never went out. When both succeed, the verification result
                            // is passed through.
                            generateToken().map { token ->
                                if (!token.isSuccess) {
                                    token
                                } else {
                                    it
                                }
                            }
                        } else {
                            // Covers a failed verification or a missing registrationId: the
                            // response is returned as is, no OTP is requested, and mRegistrationId
                            // is left unchanged.
                            Observable.just(it)
                        }
                    }
            }
    }

    override fun verifyToken(data: Map<String, Any>): Observable<LinkAccountApi> {
        // The copy leaves the caller's map untouched, and put overrides any registrationId the
        // caller supplied with the stored one.
        val extra = data
            .toMutableMap()
            .apply {
                put("registrationId", mRegistrationId)
            }

        return routeProvider.getUrl("LINK_ACCOUNT_VERIFY_OTP")
            .take(1L)
            .flatMap { route -> endpoint.linkAccount(route.url, extra) }
    }

    /**
     * Uses the stored id, so the resend targets the registration from the last successful
     * verifyAccount.
     */
    override fun resendToken(): Observable<LinkAccountApi> = generateToken()

    override fun setupMpin(data: Map<String, Any>): Observable<ApiModel> {
        val extra = data
            .toMutableMap()
            .apply {
                put("registrationId", mRegistrationId)
            }

        return routeProvider.getUrl("LINK_ACCOUNT_SETUP_PIN")
            .take(1L)
            .flatMap { route -> endpoint.apiCall(route.url, extra) }
    }

    private fun generateToken(): Observable<LinkAccountApi> {
        // The map is built when the method is called, so inside verifyAccount it already holds the
        // id assigned just before.
        val data = HashMap<String, Any>().apply {
            put("registrationId", mRegistrationId)
        }
        return routeProvider.getUrl("LINK_ACCOUNT_GENERATE_OTP")
            .take(1L)
            .flatMap { route -> endpoint.linkAccount(route.url, data) }
    }
}
