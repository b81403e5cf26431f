/*
 * Supplies CredentialRepo as a CredentialRepoImpl that takes an Endpoint, Android
 * SharedPreferences and a RouteProvider from the scope.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.credential.CredentialRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CredentialRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CredentialRepoFactory : (Scope, ParametersHolder) -> CredentialRepo {
    /**
     * Unlike the repositories built only from Endpoint and RouteProvider, this one takes
     * SharedPreferences in the middle slot, so a SharedPreferences binding must be visible from
     * the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CredentialRepo =
        CredentialRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(SharedPreferences::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
