/*
 * Builds a CountryRepoImpl from the scope's Endpoint and RouteProvider and hands it out as a
 * CountryRepo, so callers only see the interface.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryRepo
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryRepoImpl
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryRepoFactory : (Scope, ParametersHolder) -> CountryRepo {
    /**
     * Injection parameters are ignored; only scope bindings feed the constructor.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): CountryRepo =
        CountryRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
        )
}
