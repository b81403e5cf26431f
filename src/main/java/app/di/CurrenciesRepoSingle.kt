/*
 * Provides CurrenciesRepoImpl as the CurrenciesRepo, taking its endpoint and route provider from
 * the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.currency.CurrenciesRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CurrenciesRepoSingle : (Scope, ParametersHolder) -> CurrenciesRepo {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrenciesRepo {
        // Both arguments are resolved by type, so a missing endpoint or route provider definition
        // makes this call throw.
        return CurrenciesRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
