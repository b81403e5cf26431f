package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CardlessWithdrawUc every time when called
 */
val CardlessWithdrawUcFactory: (Scope, ParametersHolder) -> CardlessWithdrawUc = { scope: Scope, params: ParametersHolder ->
    CardlessWithdrawUc(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
