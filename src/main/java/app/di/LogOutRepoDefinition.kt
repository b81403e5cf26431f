/*
 * Builds the logout repository implementation from the endpoint and route provider resolved in the
 * Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.logout.LogOutRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.LogOutRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LogOutRepoDefinition : Function2<Scope, ParametersHolder, LogOutRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogOutRepo {
        // Both are positional arguments, so their order must follow the implementation's
        // constructor.
        return LogOutRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
