/*
 * Koin definition that binds FonepayRewardsRepo to FonepayRewardsRepoImpl. It uses the same
 * Endpoint and RouteProvider pair that the appointment and transaction-limit repository
 * definitions use.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.fonepayrewardpoint.FonepayRewardsRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FonepayRewardsRepoDefinition : (Scope, ParametersHolder) -> FonepayRewardsRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FonepayRewardsRepo {
        // Endpoint comes first and RouteProvider second, to match the constructor.
        return FonepayRewardsRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
