/*
 * Serves the application object itself as the AppConfigProvider, so no separate provider object is
 * built.
 */
package app.di

import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class AppConfigProviderDefinition(private val application: BaseApplication) :
    (Scope, ParametersHolder) -> AppConfigProvider {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppConfigProvider {
        // The parameters holder is ignored; every call returns the instance given to the
        // constructor.
        return application
    }
}
