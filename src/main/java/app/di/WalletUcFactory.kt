/*
 * Creates WalletUc from WalletRepo and BankAccountUc resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.wallet.WalletUc
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class WalletUcFactory : Function2<Scope, ParametersHolder, WalletUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletUc {
    // If BankAccountUcFactory is its registered definition, resolving BankAccountUc also needs
    // BankAccountsRepo, CustomerInfoUc and InitialDataUc to be bound.
    return WalletUc(
            scope.get<WalletRepo>(),
            scope.get<BankAccountUc>(),
        )
    }
}
