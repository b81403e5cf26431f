/*
 * Supplies a ChangeLanguageRepo to Koin, backed by ChangeLanguageRepoImpl from the settings
 * package and wired with the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ChangeLanguageRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.settings.data.changelanguage.ChangeLanguageRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChangeLanguageRepoFactory : (Scope, ParametersHolder) -> ChangeLanguageRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeLanguageRepo {
        // Endpoint comes first and RouteProvider second, which must match the positional order of
        // the implementation's constructor.
        return ChangeLanguageRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
