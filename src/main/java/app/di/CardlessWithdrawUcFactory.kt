package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cardlesswithdraw.CardlessWithdrawUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CardlessWithdrawUc every time when called
 */
val CardlessWithdrawUcFactory: (Scope, a_2) -> CardlessWithdrawUc = { scope: Scope, params: a_2 ->
    CardlessWithdrawUc(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
