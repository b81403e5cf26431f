package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.verify_mpin.MPinVerificationRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * Builds the repository from two dependencies resolved from the scope by type; both must already
 * be registered in some loaded module.
 */
internal object MPinVerificationRepoDefinition : (ur.a_2, rr.a_2) -> MPinVerificationRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): MPinVerificationRepo {
        // Argument order follows the constructor: endpoint first, route provider second.
        return MPinVerificationRepoImpl(
            scope.d(Endpoint::class, null, null),
            scope.d(RouteProvider::class, null, null)
        )
    }
}
