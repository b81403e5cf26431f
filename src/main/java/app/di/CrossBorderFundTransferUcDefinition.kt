/*
 * Koin definition that builds a CrossBorderFundTransferUc from its repository, the location use
 * case and the API interceptor service. It is the only definition here that pulls in a service
 * type.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CrossBorderFundTransferUcDefinition : (Scope, ParametersHolder) -> CrossBorderFundTransferUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrossBorderFundTransferUc {
        // Kotlin allows the trailing comma after the last argument, and it has no effect.
        return CrossBorderFundTransferUc(
            scope.get<CrossBorderFundTransferRepo>(CrossBorderFundTransferRepo::class, null, null),
            scope.get<LocationUc>(LocationUc::class, null, null),
            scope.get<ApiInterceptorService>(ApiInterceptorService::class, null, null),
        )
    }
}
