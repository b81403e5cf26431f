/*
 * Creates LoginRepoImplV6 from the Endpoint, RouteProvider, ApplicationConfiguration and
 * SharedPreferences in the calling scope; createCoreModule registers it as a single LoginRepo.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.login.data.login.LoginRepoImplV6
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LoginRepoDefinition : (Scope, ParametersHolder) -> LoginRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): LoginRepo {
        // Unlike the interceptor factory, which passes ApplicationConfiguration directly, this
        // resolves it by class, so it must have its own definition in the graph.
        return LoginRepoImplV6(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(ApplicationConfiguration::class, null, null),
            scope.get(SharedPreferences::class, null, null),
        )
    }
}
