/*
 * Builds the confirm-transaction repository for Koin from the scope's Endpoint and RouteProvider
 * bindings and returns it as ConfirmTransactionRepo, the same type that
 * ConfirmTransactionUcFactory asks the scope for.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.confirmtransaction.ConfirmTransactionRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ConfirmTransactionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmTransactionRepoFactory : (Scope, ParametersHolder) -> ConfirmTransactionRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ConfirmTransactionRepo {
        // Both lookups use no qualifier, so they pick the scope's default Endpoint and
        // RouteProvider.
        return ConfirmTransactionRepoImpl(scope.get(Endpoint::class, null, null), scope.get(RouteProvider::class, null, null))
    }
}
