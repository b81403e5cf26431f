/*
 * Builds an MPinVerificationUc for Koin from an MPinVerificationRepo and the
 * ApiInterceptorService, both resolved from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MPinVerificationUcFactory : Function2<Scope, ParametersHolder, MPinVerificationUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MPinVerificationUc {
        // The repo is requested before the ApiInterceptorService. Both lookups use no qualifier
        // and ignore the incoming parameters.
        return MPinVerificationUc(
            scope.get<MPinVerificationRepo>(MPinVerificationRepo::class, null, null),
            scope.get<ApiInterceptorService>(ApiInterceptorService::class, null, null)
        )
    }
}
