package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.preference.PreferenceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PreferenceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Binds PreferenceRepo to PreferenceRepoImpl, built from the scoped Endpoint and RouteProvider;
 * params is ignored.
 */
internal object PreferenceRepoDefinition : (Scope, a_2) -> PreferenceRepo {
    override fun invoke(scope: Scope, params: a_2): PreferenceRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        return PreferenceRepoImpl(endpoint, routeProvider)
    }
}
