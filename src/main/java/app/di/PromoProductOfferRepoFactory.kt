/*
 * Builds the promotional product offer repository, which unlike the other repository factories
 * here also takes the AppCache from the scope alongside Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.promotions.data.promoproductoffer.PromoProductOfferRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The three lookups follow the constructor's parameter order.
 */
val PromoProductOfferRepoFactory = { scope: Scope, params: ParametersHolder ->
    PromoProductOfferRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>(),
        scope.get<AppCache>()
    )
} as (Scope, ParametersHolder) -> PromoProductOfferRepo
