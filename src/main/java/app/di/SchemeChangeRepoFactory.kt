/*
 * Supplies SchemeChangeRepo as a SchemeChangeRepoImpl from the core data package, wired with the
 * scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.scheme_change.SchemeChangeRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SchemeChangeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchemeChangeRepoFactory : (Scope, ParametersHolder) -> SchemeChangeRepo {
    /**
     * Either lookup throws a Koin exception when its type has no binding without a qualifier in
     * this scope or the scopes it links to.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SchemeChangeRepo =
        SchemeChangeRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
