/*
 * Builds ExchangeRateRepoImpl from the scope's Endpoint and RouteProvider and exposes it as
 * ExchangeRateRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.exchange_rate.ExchangeRateRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ExchangeRateRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ExchangeRateRepoProvider : Function2<Scope, ParametersHolder, ExchangeRateRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ExchangeRateRepo {
        // Endpoint comes first and RouteProvider second, the same order in which every repository
        // provider here passes them.
        return ExchangeRateRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
