package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.offerpromo.OfferPromoUc
import com.dalbetra.banksmart.android.core.vm.offer.CoreOfferPromoVm
import sp.p_2

internal object CoreOfferPromoVmFactory : p_2<ur.a_2, rr.a_2, CoreOfferPromoVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): CoreOfferPromoVm {
        // CoreOfferPromoVm is given OfferPromoUc from scope; the parameter argument does not
        // affect it.
        return CoreOfferPromoVm(scope.d(OfferPromoUc::class, null, null))
    }
}
