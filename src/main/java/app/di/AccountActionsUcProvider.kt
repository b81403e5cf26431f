/*
 * Builds an AccountActionsUc from an AccountActionRepo, a BankAccountUc and a MiniStatementUc,
 * each resolved by type from the Koin scope passed in.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.AccountActionsUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.AccountActionRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AccountActionsUcProvider : Function2<Scope, ParametersHolder, AccountActionsUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountActionsUc {
        // Arguments are positional, so their order must follow the AccountActionsUc constructor.
        return AccountActionsUc(
            scope.get<AccountActionRepo>(),
            scope.get<BankAccountUc>(),
            scope.get<MiniStatementUc>()
        )
    }
}
