/*
 * Builds RecurringAccountUc from its repository together with BankAccountUc and MiniStatementUc,
 * each resolved from the scope in constructor order.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.recurringaccount.RecurringAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecurringAccountUcFactory : (Scope, ParametersHolder) -> RecurringAccountUc {
    /**
     * Resolution goes depth-first, so getting BankAccountUc or MiniStatementUc runs their own
     * definitions, and a missing binding anywhere below them also makes this call throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecurringAccountUc =
        RecurringAccountUc(
            scope.get(RecurringAccountRepo::class, null, null),
            scope.get(BankAccountUc::class, null, null),
            scope.get(MiniStatementUc::class, null, null)
        )
}
