/*
 * Builds the stock repository by resolving an Endpoint and a RouteProvider from the scope and
 * passing them to StockRepoImpl, returned under the StockRepo type.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.StockRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.info.data.stock.StockRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StockRepoDefinition : (Scope, ParametersHolder) -> StockRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): StockRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // The ParametersHolder argument is not read.
        return StockRepoImpl(endpoint, routeProvider)
    }
}
