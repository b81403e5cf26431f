package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CardlessWithdrawRepo
import com.dalbetra.brarilia.android.card.data.cardlesswithdraw.CardlessWithdrawRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CardlessWithdrawRepo every time when called
 */
val CardlessWithdrawRepoFactory: (Scope, a_2) -> CardlessWithdrawRepo = { scope: Scope, params: a_2 ->
    CardlessWithdrawRepoImpl(
        scope.get(),
        scope.get())
}
