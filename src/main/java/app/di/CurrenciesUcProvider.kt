/*
 * Builds a CurrenciesUc around the CurrenciesRepo found in the Koin scope; the call fails if no
 * CurrenciesRepo definition is registered.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CurrenciesUcProvider : Function2<Scope, ParametersHolder, CurrenciesUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): CurrenciesUc {
        return CurrenciesUc(
            scope.get<CurrenciesRepo>()
        )
    }
}
