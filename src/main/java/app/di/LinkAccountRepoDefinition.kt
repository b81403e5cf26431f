/*
 * Produces the LinkAccountRepo binding as LinkAccountRepoImpl, built from the unqualified Endpoint
 * and RouteProvider in the current Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.linkaccount.LinkAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LinkAccountRepoDefinition : (Scope, ParametersHolder) -> LinkAccountRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkAccountRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // Both lookups throw if their type has no unqualified binding, so this repository cannot
        // be built without them.
        return LinkAccountRepoImpl(endpoint, routeProvider)
    }
}
