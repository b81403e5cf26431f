/*
 * Creates PreferenceRepoImpl from an unqualified Endpoint and RouteProvider resolved in the given
 * scope and returns it as PreferenceRepo, ignoring the passed parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.preference.PreferenceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferenceRepoDefinition : (Scope, ParametersHolder) -> PreferenceRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): PreferenceRepo {
        // Endpoint resolves first; if it is missing, RouteProvider is never requested.
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        return PreferenceRepoImpl(endpoint, routeProvider)
    }
}
