package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.fonepayrewardpoint.FonepayRewardsRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FonepayRewardsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * FonepayRewardsRepoImpl takes the Endpoint and RouteProvider. Their order must match its
 * constructor.
 */
object FonepayRewardsRepoDefinition : (ur.a_2, rr.a_2) -> FonepayRewardsRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): FonepayRewardsRepo {
        return FonepayRewardsRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
