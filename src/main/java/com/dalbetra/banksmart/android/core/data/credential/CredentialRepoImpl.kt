/*
 * Holds the login credential in memory and a username in SharedPreferences under
 * bio_login_username, and validates a transaction PIN through the VTPN route. The in-memory
 * credential lasts only as long as this instance and is reset by clearData, while the stored
 * username outlives both.
 */
package com.dalbetra.banksmart.android.core.data.credential

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Credential
import com.dalbetra.banksmart.android.core.domain.repository.CredentialRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable

class CredentialRepoImpl(
        private val endpoint: Endpoint,
        private val sharedPreferences: SharedPreferences,
        private val routeProvider: RouteProvider
) : CredentialRepo {

    private var credential = Credential()

    override fun validateTransactionPin(requestData: Map<String, String>): Observable<ApiModel> {
        return routeProvider.getUrl("VTPN")
                .take(1L)
                .flatMap {
                    endpoint.validateTransactionPin(it.url, requestData)
                }
    }

    override fun clearData() {
        // Replaces the object rather than mutating it, so a Credential handed out earlier keeps
        // its old values.
        credential = Credential()
    }

    override fun getLoginCredential(): Observable<Credential> {
        // Emits the credential held at call time; a later store or clear does not change what this
        // Observable emits.
        return Observable.just(credential)
    }

    override fun getLoginUsername(): String {
        return credential.username
    }

    override fun getUsername(): String {
        // Returns an empty string when nothing has been stored.
        return sharedPreferences.getString("bio_login_username", "").orEmpty()
    }

    override fun storeLoginCredential(credential: Credential) {
        this.credential = credential
    }

    override fun storeUsername(username: String) {
        // apply writes to disk asynchronously, but reads from this SharedPreferences see the new
        // value at once.
        sharedPreferences.edit().putString("bio_login_username", username).apply()
    }

}
