/*
 * Builds the bank accounts repository for Koin from an endpoint, route provider and initial-data
 * use case, all resolved in the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.BankAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BankAccountsRepoDefinition : Function2<Scope, ParametersHolder, BankAccountsRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BankAccountsRepo {
        // Arguments are positional, so keep this order in step with the implementation's
        // constructor.
        return BankAccountRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<InitialDataUc>(),
        )
    }
}
