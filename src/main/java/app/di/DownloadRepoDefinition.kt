/*
 * Creates the DownloadRepo implementation from the scope's unqualified Endpoint and RouteProvider;
 * nothing from the passed parameters is used.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.interactor.download.DownloadRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DownloadRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DownloadRepoDefinition : (Scope, ParametersHolder) -> DownloadRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // Whether callers share one instance depends on how this definition is registered, not on
        // this code, which builds a new DownloadRepoImpl on each invoke.
        return DownloadRepoImpl(endpoint, routeProvider)
    }
}
