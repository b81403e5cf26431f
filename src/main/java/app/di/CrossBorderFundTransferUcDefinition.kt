package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.p2p_vpa.CrossBorderFundTransferUc
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService

/**
 * Combines the repository, location use case and ApiInterceptorService. All three are resolved
 * unqualified from the scope, so each needs a single binding.
 */
object CrossBorderFundTransferUcDefinition : (ur.a_2, rr.a_2) -> CrossBorderFundTransferUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): CrossBorderFundTransferUc {
        return CrossBorderFundTransferUc(
            scope.d<CrossBorderFundTransferRepo>(CrossBorderFundTransferRepo::class, null, null),
            scope.d<LocationUc>(LocationUc::class, null, null),
            scope.d<ApiInterceptorService>(ApiInterceptorService::class, null, null),
        )
    }
}
