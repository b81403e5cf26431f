/*
 * Tags every activation request with a flow type before handing it to BaseActivationRepoImpl. Each
 * of the four overrides works the same way. It copies the incoming map and sets "type" to
 * "SELF_REGISTRATION" when the inherited registrationId is non-empty, or to "ACTIVATION"
 * otherwise. It then calls the matching base method with the copy.
 */
package com.dalbetra.brarilia.android.activation.data.activation

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class ActivationRepoImpl(endpoint: Endpoint, routeProvider: RouteProvider) :
    BaseActivationRepoImpl(endpoint, routeProvider) {

    override fun activationTokenVerification(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        // The copy leaves the caller's map untouched. Any "type" the caller already supplied is
        // overwritten by the branch below.
        val mutableData = data.toMutableMap()
        if (registrationId.isNotEmpty()) {
            mutableData.put("type", "SELF_REGISTRATION")
        } else {
            mutableData.put("type", "ACTIVATION")
        }
        return super.activationTokenVerification(mutableData)
    }

    override fun passwordValidator(data: Map<String, Any>): Observable<ApiModel> {
        val mutableData = data.toMutableMap()
        if (registrationId.isNotEmpty()) {
            mutableData.put("type", "SELF_REGISTRATION")
        } else {
            mutableData.put("type", "ACTIVATION")
        }
        return super.passwordValidator(mutableData)
    }

    override fun resendOtp(data: Map<String, Any>): Observable<ApiModel> {
        val mutableData = data.toMutableMap()
        if (registrationId.isNotEmpty()) {
            mutableData.put("type", "SELF_REGISTRATION")
        } else {
            mutableData.put("type", "ACTIVATION")
        }
        return super.resendOtp(mutableData)
    }

    override fun setupMPin(data: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        val mutableData = data.toMutableMap()
        if (registrationId.isNotEmpty()) {
            mutableData.put("type", "SELF_REGISTRATION")
        } else {
            mutableData.put("type", "ACTIVATION")
        }
        return super.setupMPin(mutableData)
    }
}
