/*
 * Builds a login request map from a Login, encrypting the user name, password and device id with
 * StandardEncryption and passing the OTP, registration id, device detail and app version as they
 * are. It then resolves the LOGIN route and flat-maps it into Endpoint.getLoginApi. The map is
 * built as soon as login is called, but the request waits until the route is emitted.
 */
package com.dalbetra.brarilia.android.login.data.login

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LoginRepoImpl(private val endpoint: Endpoint, private val routeProvider: RouteProvider) :
    LoginRepo {
    override fun login(login: Login): Observable<LoginApi> {
        val map = HashMap<String, String>()
        map["userName"] = StandardEncryption.encrypt(login.username)
        map["password"] = StandardEncryption.encrypt(login.password)
        map["authCode"] = login.otp
        map["appRegistrationId"] = login.appRegistrationId
        map["osType"] = "Android"
        map["deviceId"] = StandardEncryption.encrypt(login.deviceId)
        map["deviceDetail"] = login.deviceDetail
        // versionCode is nullable, so an unset version is sent as an empty string rather than the
        // key being left out.
        map["versionId"] = ApplicationConfiguration.versionCode ?: ""
        return routeProvider.getUrl("LOGIN")
            .flatMap { route -> endpoint.getLoginApi(route.url, map) }
    }
}
