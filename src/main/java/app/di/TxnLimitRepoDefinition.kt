package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.txnlimit.TxnLimitRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.TxnLimitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * Backs TxnLimitRepo with the core data implementation, using the shared Endpoint and
 * RouteProvider from the scope.
 */
object TxnLimitRepoDefinition : (ur.a_2, rr.a_2) -> TxnLimitRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): TxnLimitRepo {
        return TxnLimitRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
