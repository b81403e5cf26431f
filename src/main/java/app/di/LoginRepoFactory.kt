/*
 * Supplies LoginRepo as a LoginRepoImpl from the login data layer, using the scope's default
 * Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.login.data.login.LoginRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepoFactory : (Scope, ParametersHolder) -> LoginRepo {
    /**
     * Neither lookup passes a qualifier, so a named Endpoint or RouteProvider binding is never
     * picked here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LoginRepo =
        LoginRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
