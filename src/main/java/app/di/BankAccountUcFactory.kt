/*
 * Builds a BankAccountUc by resolving its repository and two other use cases from the Koin scope.
 * A Function2 of Scope and ParametersHolder has the shape Koin uses for a definition, so an
 * instance can be registered directly.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class BankAccountUcFactory : Function2<Scope, ParametersHolder, BankAccountUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): BankAccountUc {
        // Arguments are evaluated left to right, so the first unresolvable binding throws before
        // the later lookups run.
        return BankAccountUc(
            scope.get<BankAccountsRepo>(),
            scope.get<CustomerInfoUc>(),
            scope.get<InitialDataUc>(),
        )
    }
}
