/*
 * Builds the loan-against-fixed-deposit repository implementation and supplies it with the
 * endpoint and route provider resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.loanagainstfixeddeposit.LoanAgainstFixedDepositRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.LoanAgainstFixedDepositRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Returning the interface type keeps the implementation class hidden behind what the definition
 * yields.
 */
internal object LoanAgainstFixedDepositRepoDefinition : Function2<Scope, ParametersHolder, LoanAgainstFixedDepositRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoanAgainstFixedDepositRepo {
        return LoanAgainstFixedDepositRepoImpl(
                scope.get<Endpoint>(),
                scope.get<RouteProvider>(),
        )
    }
}
