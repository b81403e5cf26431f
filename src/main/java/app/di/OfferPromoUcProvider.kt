/*
 * Builds an OfferPromoUc around the OfferPromoRepo resolved from the Koin scope; the call throws
 * if that repository has no definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.domain.repository.OfferPromoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OfferPromoUcProvider : Function2<Scope, ParametersHolder, OfferPromoUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): OfferPromoUc {
        return OfferPromoUc(
            scope.get<OfferPromoRepo>()
        )
    }
}
