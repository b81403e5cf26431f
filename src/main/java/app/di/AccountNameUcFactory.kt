/*
 * Creates an AccountNameUc from the scope's AccountNameRepo and BankAccountUc, so both must be
 * resolvable in the requesting scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.accountname.AccountNameUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.AccountNameRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountNameUcFactory : (Scope, ParametersHolder) -> AccountNameUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountNameUc {
        // Resolving BankAccountUc runs whatever definition Koin holds for it, so that use case's
        // own dependencies must resolve here too.
        return AccountNameUc(scope.get<AccountNameRepo>(), scope.get<BankAccountUc>())
    }
}
