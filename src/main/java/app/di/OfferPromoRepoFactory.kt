package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.offerpromo.OfferPromoRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Unlike the sibling repo factories, RouteProvider is passed before Endpoint, matching this
 * constructor's order.
 */
internal class OfferPromoRepoFactory : Function2<Scope, a_2, OfferPromoRepo> {
    override fun invoke(scope: Scope, params: a_2): OfferPromoRepo {
        return OfferPromoRepoImpl(
            scope.get<RouteProvider>(),
            scope.get<Endpoint>(),
        )
    }
}
