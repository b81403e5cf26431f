/*
 * Creates the loan-against-fixed-deposit use case by combining its repository with the fixed
 * deposit account and loan account use cases from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.loanagainstfixeddeposit.LoanAgainstFixedDepositUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.LoanAgainstFixedDepositRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LoanAgainstFixedDepositUcDefinition : Function2<Scope, ParametersHolder, LoanAgainstFixedDepositUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoanAgainstFixedDepositUc {
        // Dependencies are fetched in argument order when this is invoked, and any missing
        // definition makes Koin throw before construction.
        return LoanAgainstFixedDepositUc(
                scope.get<LoanAgainstFixedDepositRepo>(),
                scope.get<FixedDepositAccountUc>(),
                scope.get<LoanAccountUc>(),
        )
    }
}
