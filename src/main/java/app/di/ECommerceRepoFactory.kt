package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.ecommerce.ECommerceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Wires ECommerceRepoImpl with Endpoint then RouteProvider; the a_2 parameters are unused.
 */
internal class ECommerceRepoFactory : Function2<Scope, a_2, ECommerceRepo> {
    override fun invoke(scope: Scope, params: a_2): ECommerceRepo {
        return ECommerceRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
