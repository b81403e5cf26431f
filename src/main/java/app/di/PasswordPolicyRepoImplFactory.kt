/*
 * Produces a PasswordPolicyRepo for Koin, implemented by PasswordPolicyRepoImpl and wired with the
 * Endpoint and RouteProvider resolved from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.passwordpolicy.PasswordPolicyRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PasswordPolicyRepoImplFactory : Function2<Scope, ParametersHolder, PasswordPolicyRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordPolicyRepo {
        // The result is typed as the interface, so consumers of this function only see
        // PasswordPolicyRepo.
        return PasswordPolicyRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
