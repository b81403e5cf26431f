/*
 * Builds the quick-merchant repository from a FonepayEndPoint, the RouteProvider and AppCache; it
 * is the only repository factory here that resolves FonepayEndPoint instead of the general
 * Endpoint.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.quickmerchant.QuickMerchantRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.QuickMerchantRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickMerchantRepoFactory : (Scope, ParametersHolder) -> QuickMerchantRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): QuickMerchantRepo {
        // All three bindings must exist in the scope, and injection parameters are ignored.
        return QuickMerchantRepoImpl(
            scope.get(FonepayEndPoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(AppCache::class, null, null)
        )
    }
}
