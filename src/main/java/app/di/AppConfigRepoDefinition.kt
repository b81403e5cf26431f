/*
 * Creates AppConfigRepoImpl from three scope-resolved dependencies: the Endpoint,
 * SharedPreferences and the AppConfigProvider, which createCoreModule binds to the application.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.config.AppConfigRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppConfigRepoDefinition : (Scope, ParametersHolder) -> AppConfigRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): AppConfigRepo {
        // Arguments are positional and typed by the class passed to get; resolution fails if any
        // of the three types has no definition in the Koin graph.
        return AppConfigRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(SharedPreferences::class, null, null),
            scope.get(AppConfigProvider::class, null, null)
        )
    }
}
