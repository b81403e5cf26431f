package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate.ExchangeRateUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of ExchangeRateUc every time when called
 */
val ExchangeRateUcFactory: (Scope, a_2) -> ExchangeRateUc = { scope: Scope, params: a_2 ->
    ExchangeRateUc(
        scope.get())
}
