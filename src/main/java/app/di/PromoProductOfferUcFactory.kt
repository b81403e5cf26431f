/*
 * Creates a PromoProductOfferUc from the scope's PromoProductOfferRepo and KycUc.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.kyc.KycUc
import com.dalbetra.banksmart.android.core.domain.interactor.promoproductoffer.PromoProductOfferUc
import com.dalbetra.banksmart.android.core.domain.repository.PromoProductOfferRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PromoProductOfferUcFactory : (Scope, ParametersHolder) -> PromoProductOfferUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PromoProductOfferUc {
        // Resolving KycUc runs that use case's own definition, so its dependencies must also be
        // available in this scope.
        return PromoProductOfferUc(scope.get<PromoProductOfferRepo>(), scope.get<KycUc>())
    }
}
