/*
 * Assembles the auth use case from its repository and from the bank account and mini statement use
 * cases, all fetched from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonepayauth.FonePayAuthUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.FonePayAuthRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FonePayAuthUcDefinition : Function2<Scope, ParametersHolder, FonePayAuthUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FonePayAuthUc {
        // The three gets run in argument order, and if any type has no definition Koin throws
        // before the constructor is called.
        return FonePayAuthUc(
                scope.get<FonePayAuthRepo>(),
                scope.get<BankAccountUc>(),
                scope.get<MiniStatementUc>(),
        )
    }
}
