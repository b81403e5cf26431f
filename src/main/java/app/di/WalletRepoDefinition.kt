/*
 * Builds the wallet repository implementation from the endpoint and route provider resolved in the
 * Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.WalletRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.wallet.WalletRepoImpl

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object WalletRepoDefinition : Function2<Scope, ParametersHolder, WalletRepo> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WalletRepo {
        // Arguments are positional, so their order must track the implementation's constructor.
        return WalletRepoImpl(
                scope.get<Endpoint>(),
                scope.get<RouteProvider>(),
        )
    }
}
