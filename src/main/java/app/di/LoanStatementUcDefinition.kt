/*
 * Creates the loan statement use case and passes it the repository looked up in the Koin scope
 * given to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.loanstatement.LoanStatementUc
import com.dalbetra.banksmart.android.core.domain.repository.LoanStatementRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LoanStatementUcDefinition : Function2<Scope, ParametersHolder, LoanStatementUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoanStatementUc {
        // A new instance is built each time this runs.
        return LoanStatementUc(
            scope.get<LoanStatementRepo>(),
        )
    }
}
