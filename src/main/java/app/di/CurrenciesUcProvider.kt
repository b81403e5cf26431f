package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currency.CurrenciesUc
import com.dalbetra.banksmart.android.core.domain.repository.CurrenciesRepo
import core.scope.Scope
import parameters.ParametersHolder
import functions.BiLambda

/**
 * Supplies the currencies use case. Its only dependency is the repository resolved from the scope.
 */
internal object CurrenciesUcProvider : BiLambda<Scope, ParametersHolder, CurrenciesUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): CurrenciesUc {
        return CurrenciesUc(
            scope.get<CurrenciesRepo>()
        )
    }
}
