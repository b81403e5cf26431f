package app.di

import com.dalbetra.banksmart.android.core.vm.exchange_rate.ExchangeRateVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ExchangeRateVm from ExchangeRateUc resolved from the scope; the parameters are unused.
 */
internal object ExchangeRateVmDefinition : (Scope, ParametersHolder) -> ExchangeRateVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeRateVm =
        ExchangeRateVm(scope.get())
}
