/*
 * Supplies a ChangePasswordRepo to Koin by building ChangePasswordRepoImpl from the settings
 * package with the Endpoint and RouteProvider found in the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ChangePasswordRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.settings.data.changepassword.ChangePasswordRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChangePasswordRepoFactory : (Scope, ParametersHolder) -> ChangePasswordRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangePasswordRepo {
        // The arguments are positional, so Endpoint must stay ahead of RouteProvider to match the
        // constructor.
        return ChangePasswordRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
