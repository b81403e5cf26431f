package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.wallet.WalletUc
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * WalletUc depends on BankAccountUc, which in turn needs CustomerInfoUc and InitialDataUc
 * resolvable.
 */
internal class WalletUcFactory : Function2<Scope, a_2, WalletUc> {
    override fun invoke(scope: Scope, params: a_2): WalletUc {
    return WalletUc(
            scope.get<WalletRepo>(),
            scope.get<BankAccountUc>(),
        )
    }
}
