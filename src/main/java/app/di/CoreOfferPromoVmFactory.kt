/*
 * Creates a CoreOfferPromoVm for Koin; its dependency type is OfferPromoUc, not a Core-prefixed
 * class.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.vm.offer.CoreOfferPromoVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CoreOfferPromoVmFactory : Function2<Scope, ParametersHolder, CoreOfferPromoVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CoreOfferPromoVm {
        // The lookup throws if no unqualified OfferPromoUc binding exists.
        return CoreOfferPromoVm(scope.get(OfferPromoUc::class, null, null))
    }
}
