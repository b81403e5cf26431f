/*
 * Supplies DisputeLodgeRepo as a DisputeLodgeRepoImpl from the settings data layer, built on the
 * scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.DisputeLodgeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.settings.data.disputelodge.DisputeLodgeRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisputeLodgeRepoFactory : (Scope, ParametersHolder) -> DisputeLodgeRepo {
    /**
     * The declared return type is the repository interface, so callers that resolve
     * DisputeLodgeRepo never see the implementation class.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DisputeLodgeRepo =
        DisputeLodgeRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
