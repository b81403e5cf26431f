/*
 * Provides UserDataRepo as UserDataRepoImpl, wiring in the unqualified Endpoint and RouteProvider
 * from the Koin scope; the call-time parameters play no part.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.userdata.UserDataRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.UserDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserDataRepoDefinition : (Scope, ParametersHolder) -> UserDataRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): UserDataRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // UserDataUcDefinition resolves UserDataRepo, so some binding for it must be present
        // before a UserDataUc can be built.
        return UserDataRepoImpl(endpoint, routeProvider)
    }

}
