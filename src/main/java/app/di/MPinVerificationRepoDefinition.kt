/*
 * Builds MPinVerificationRepoImpl from the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.verify_mpin.MPinVerificationRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.MPinVerificationRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MPinVerificationRepoDefinition : (Scope, ParametersHolder) -> MPinVerificationRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): MPinVerificationRepo {
        // The two arguments are positional, Endpoint first; resolved from the same Koin container
        // as createCoreModule, the RouteProvider here is the shared single RouteProviderV6.
        return MPinVerificationRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
