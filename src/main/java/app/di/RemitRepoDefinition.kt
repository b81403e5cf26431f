/*
 * Supplies RemitRepo as the remit module's RemitRepoImpl, built from the Endpoint and
 * RouteProvider that the Koin scope holds without qualifiers.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.RemitRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.remit.data.remit.RemitRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RemitRepoDefinition : (Scope, ParametersHolder) -> RemitRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): RemitRepo {
        val endPoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // params is left unused, so callers cannot vary this repository per request.
        return RemitRepoImpl(endPoint, routeProvider)
    }
}
