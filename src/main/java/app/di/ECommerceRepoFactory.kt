/*
 * Provides the ECommerceRepo binding by constructing ECommerceRepoImpl from scope lookups. It
 * returns the interface type, so consumers resolve ECommerceRepo and never see the implementation
 * class.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.ecommerce.ECommerceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Wires ECommerceRepoImpl with Endpoint then RouteProvider; the ParametersHolder parameters are unused.
 */
internal class ECommerceRepoFactory : Function2<Scope, ParametersHolder, ECommerceRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ECommerceRepo {
        // A fresh implementation is constructed on each call. Whether Koin reuses it depends on
        // how the definition is registered.
        return ECommerceRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
