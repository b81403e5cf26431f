/*
 * Wraps the scope's AppConfigRepo in an AppConfigUc; on first resolution the repo in turn pulls in
 * the Endpoint, SharedPreferences and the application-backed provider.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppConfigUcDefinition : (Scope, ParametersHolder) -> AppConfigUc {

    override fun invoke(scope: Scope, params: ParametersHolder): AppConfigUc {
        return AppConfigUc(
            scope.get(AppConfigRepo::class, null, null)
        )
    }
}
