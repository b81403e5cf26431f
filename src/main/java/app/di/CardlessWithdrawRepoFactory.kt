package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo
import com.dalbetra.brarilia.android.card.data.cardlesswithdraw.CardlessWithdrawRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CardlessWithdrawRepo every time when called
 */
val CardlessWithdrawRepoFactory: (Scope, ParametersHolder) -> CardlessWithdrawRepo = { scope: Scope, params: ParametersHolder ->
    CardlessWithdrawRepoImpl(
        scope.get(),
        scope.get())
}
