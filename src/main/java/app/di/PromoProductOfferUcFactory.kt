package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * PromoProductOfferUc depends on KycUc, so resolving it also resolves KycUc. A missing KycUc
 * binding fails here.
 */
object PromoProductOfferUcFactory : (Scope, a_2) -> PromoProductOfferUc {
    override fun invoke(scope: Scope, parametersHolder: a_2): PromoProductOfferUc {
        return PromoProductOfferUc(scope.get<PromoProductOfferRepo>(), scope.get<KycUc>())
    }
}
