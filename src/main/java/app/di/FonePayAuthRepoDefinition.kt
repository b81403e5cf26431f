/*
 * Builds the auth repository implementation from the endpoint and route provider, both resolved
 * through Koin when invoke runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.fonepayauth.FonePayAuthRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FonePayAuthRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FonePayAuthRepoDefinition : Function2<Scope, ParametersHolder, FonePayAuthRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FonePayAuthRepo {
        // Both types are resolved on each call, so a missing definition for either surfaces as a
        // Koin exception when this runs.
        return FonePayAuthRepoImpl(
                scope.get<Endpoint>(),
                scope.get<RouteProvider>()
        )
    }
}
