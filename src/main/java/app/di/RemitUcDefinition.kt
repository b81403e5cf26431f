/*
 * Assembles the remit use case from its repository and from the bank account and mini statement
 * use cases, all resolved from the Koin scope at call time.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.RemitUc
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RemitUcDefinition : Function2<Scope, ParametersHolder, RemitUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemitUc {
        // The argument order here must match the constructor.
        return RemitUc(
            scope.get<RemitRepo>(),
            scope.get<BankAccountUc>(),
            scope.get<MiniStatementUc>(),
        )
    }
}
