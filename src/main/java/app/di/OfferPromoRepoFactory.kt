/*
 * Builds OfferPromoRepoImpl from the RouteProvider and Endpoint in the scope, and returns it as
 * OfferPromoRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.offerpromo.OfferPromoRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class OfferPromoRepoFactory : Function2<Scope, ParametersHolder, OfferPromoRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): OfferPromoRepo {
        // RouteProvider is passed first and Endpoint second, the reverse of the other repository
        // factories, so this order follows this constructor's parameters.
        return OfferPromoRepoImpl(
            scope.get<RouteProvider>(),
            scope.get<Endpoint>(),
        )
    }
}
