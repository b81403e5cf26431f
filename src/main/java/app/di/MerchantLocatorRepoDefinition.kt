/*
 * Builds the merchant locator repository implementation and injects the endpoint and route
 * provider resolved from the Koin scope when invoke is called.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.location.data.merchantlocator.MerchantLocatorRepoImpl

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MerchantLocatorRepoDefinition : Function2<Scope, ParametersHolder, MerchantLocatorRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MerchantLocatorRepo {
        // The result is typed as the repository interface, which hides the implementation.
        return MerchantLocatorRepoImpl(
                scope.get<Endpoint>(),
                scope.get<RouteProvider>(),
        )
    }
}
