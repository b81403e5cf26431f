package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.exchange_rate.ExchangeRateUc
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of ExchangeRateUc every time when called
 */
val ExchangeRateUcFactory: (Scope, a_2) -> ExchangeRateUc = { scope: Scope, params: a_2 ->
    ExchangeRateUc(
        scope.get())
}
