package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate.ExchangeRateUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of ExchangeRateUc every time when called
 */
val ExchangeRateUcFactory: (Scope, ParametersHolder) -> ExchangeRateUc = { scope: Scope, params: ParametersHolder ->
    ExchangeRateUc(
        scope.get())
}
