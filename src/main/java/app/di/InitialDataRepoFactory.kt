/*
 * Builds InitialDataRepoImpl from four scope lookups, two of them caches, and exposes the result
 * to Koin as InitialDataRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.data.initialdata.InitialDataRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object InitialDataRepoFactory : (Scope, ParametersHolder) -> InitialDataRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InitialDataRepo {
        // The order is Endpoint, AppCache, RouteProvider, FonepayCache; Kotlin evaluates these
        // lookups left to right, so the first missing definition stops construction.
        return InitialDataRepoImpl(scope.get<Endpoint>(), scope.get<AppCache>(), scope.get<RouteProvider>(), scope.get<FonepayCache>())
    }
}
