/*
 * Koin definition that binds TxnLimitRepo to TxnLimitRepoImpl using the Endpoint and RouteProvider
 * from the resolving scope, the same pair the appointment and Fonepay rewards repositories take.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.txnlimit.TxnLimitRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TxnLimitRepoDefinition : (Scope, ParametersHolder) -> TxnLimitRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TxnLimitRepo {
        // Each invocation builds a new implementation instance.
        return TxnLimitRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
