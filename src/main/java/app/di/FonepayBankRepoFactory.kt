/*
 * Builds the Fonepay bank repository from four scope bindings: the general Endpoint, the
 * RouteProvider and two caches, AppCache and FonepayCache, making it the only factory here that
 * needs two cache instances.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.repository.FonepayBankRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.fonepaybank.FonepayBankRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FonepayBankRepoFactory : (Scope, ParametersHolder) -> FonepayBankRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FonepayBankRepo {
        // The ParametersHolder is unused, so all four dependencies must be registered in the
        // scope.
        return FonepayBankRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(AppCache::class, null, null),
            scope.get(FonepayCache::class, null, null)
        )
    }
}
