/*
 * Builds the login request from a Login, prefixing the encrypted user name with a country code
 * taken from shared preferences if stored and otherwise from the Login, and adding device, version
 * and location fields. When account renewal is enabled in ApplicationConfiguration and the Login
 * requests it, the map is replaced by a booking id and transaction password and sent to
 * ACCOUNT_RENEWAL_CHARGE instead of LOGIN. Both routes go through Endpoint.login.
 */
package com.dalbetra.brarilia.android.login.data.login

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class LoginRepoImplV6(private val endpoint: Endpoint, private val routeProvider: RouteProvider,
                      private val applicationConfiguration: ApplicationConfiguration,
                      private val sharedPreferences: SharedPreferences) :
    LoginRepo {
    override fun login(login: Login): Observable<LoginApi> {
        val map = HashMap<String, Any>()
        map["username"] = when (sharedPreferences.contains("COUNTRY_CODE")) {
            true -> {
                // Because contains is checked first, the stored value is used and its plus sign is
                // stripped, so a stored "+61" with user name u yields "61" followed by encrypt(u).
                val countryCode: String = sharedPreferences.getString("COUNTRY_CODE", "977")!!
                countryCode.replace("+", "")
                    .plus(StandardEncryption.encrypt(login.username))
            }
            else -> {
                // Without a stored code, the Login's code is prefixed only when both code and flag
                // are non-empty and the code without its plus is not "977". So "+977" or an empty
                // flag sends encrypt(u) with no prefix.
                when (login.countryCode.isNotEmpty() && login.countryFlag.isNotEmpty()) {
                    true -> {
                        when (login.countryCode.replace("+", "") == "977") {
                            true -> StandardEncryption.encrypt(login.username)
                            else -> "${login.countryCode.replace("+", "")}${StandardEncryption.encrypt(
                                login.username
                            )}"
                        }
                    }
                    else -> StandardEncryption.encrypt(login.username)
                }

            }
        }
        map["password"] = StandardEncryption.encrypt(login.password)
        map["authCode"] = login.otp
        map["appRegistrationId"] = login.appRegistrationId
        map["deviceType"] = "Android"
        map["deviceModel"] = "Android"
        map["osType"] = "Android"
        map["deviceId"] = StandardEncryption.encrypt(login.deviceId)
        map["deviceDetails"] = login.deviceDetail
        map["versionId"] = applicationConfiguration.versionCode ?: ""
        map["latitude"] = login.latitude.toString()
        map["longitude"] = login.longitude.toString()
        map["location"] = login.currentAddress
        if (ApplicationConfiguration.enableAccountRenewal && login.isAccountRenewal) {
            // Clearing drops every login field built above, so the renewal call carries only
            // bookingId and txnPassword.
            map.clear()
            map["bookingId"] = login.bookingId
            map["txnPassword"] = login.txnPassword
            return routeProvider.getUrl("ACCOUNT_RENEWAL_CHARGE")
                .flatMap { route -> endpoint.login(route.url, map) }
        }
        return routeProvider.getUrl("LOGIN")
            .flatMap { route -> endpoint.login(route.url, map) }
    }
}
