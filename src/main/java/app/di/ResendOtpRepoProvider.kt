/*
 * Builds ResendOtpRepoImpl, which lives in the activation package beside ActivationRepoImplV6, and
 * exposes it as ResendOtpRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ResendOtpRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.activation.data.activation.ResendOtpRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ResendOtpRepoProvider : Function2<Scope, ParametersHolder, ResendOtpRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResendOtpRepo {
        // Unlike ActivationRepoV6Provider, it needs only Endpoint and RouteProvider, not
        // SharedPreferences.
        return ResendOtpRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>()
        )
    }
}
