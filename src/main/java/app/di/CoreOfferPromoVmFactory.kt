package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.vm.offer.CoreOfferPromoVm
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CoreOfferPromoVmFactory : p_2<Scope, ParametersHolder, CoreOfferPromoVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CoreOfferPromoVm {
        // CoreOfferPromoVm is given OfferPromoUc from scope; the parameter argument does not
        // affect it.
        return CoreOfferPromoVm(scope.get(OfferPromoUc::class, null, null))
    }
}
