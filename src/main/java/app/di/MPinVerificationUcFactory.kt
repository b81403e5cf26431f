package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.verify_mpin.MPinVerificationUc
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import sp.p_2

/**
 * MPinVerificationUc gets ApiInterceptorService alongside its repository; both are looked up by
 * class with null for the other two arguments.
 */
object MPinVerificationUcFactory : p_2<ur.a_2, rr.a_2, MPinVerificationUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): MPinVerificationUc {
        return MPinVerificationUc(
            scope.d<MPinVerificationRepo>(MPinVerificationRepo::class, null, null),
            scope.d<ApiInterceptorService>(ApiInterceptorService::class, null, null)
        )
    }
}
