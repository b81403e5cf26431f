/*
 * Resends an activation OTP by posting the caller's map unchanged to the ACTIVATION_RESEND_OTP
 * route. It keeps no flow state, unlike BaseActivationRepoImpl.resendOtp, which adds username and
 * challengeToken.
 */
package com.dalbetra.brarilia.android.activation.data.activation

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ResendOtpRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider
) : ResendOtpRepo {

    override fun resendOtp(requestData: Map<String, Any?>): Observable<ApiModel> {
        return routeProvider.getUrl("ACTIVATION_RESEND_OTP")
            .flatMap {
                endpoint.resendActivationToken(it.url, requestData)
            }
    }

}
