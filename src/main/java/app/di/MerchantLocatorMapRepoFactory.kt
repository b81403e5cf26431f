/*
 * Builds MerchantLocatorMapRepoImpl from scope-resolved Endpoint and RouteProvider instances, and
 * returns it behind the MerchantLocatorMapRepo interface. ParametersHolder is accepted only to
 * match the Koin definition shape.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.location.data.merchantlocatormap.MerchantLocatorMapRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class MerchantLocatorMapRepoFactory : Function2<Scope, ParametersHolder, MerchantLocatorMapRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): MerchantLocatorMapRepo {
        // Endpoint is resolved before RouteProvider, matching the constructor's argument order.
        return MerchantLocatorMapRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
