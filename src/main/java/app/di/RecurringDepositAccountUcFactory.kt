/*
 * Creates RecurringDepositAccountUc around the scope's default RecurringDepositRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.RecurringDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.RecurringDepositRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecurringDepositAccountUcFactory :
    (Scope, ParametersHolder) -> RecurringDepositAccountUc {
    /**
     * The type asked for is RecurringDepositRepo, not RecurringAccountRepo, and the two are
     * separate bindings.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecurringDepositAccountUc =
        RecurringDepositAccountUc(
            scope.get(RecurringDepositRepo::class, null, null)
        )
}
