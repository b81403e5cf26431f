package app.di

import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider

/**
 * Returns the application as the config provider, so every lookup gets that same object.
 */
internal class AppConfigProviderDefinition(private val application: BaseApplication) :
    (ur.a_2, rr.a_2) -> AppConfigProvider {

    /**
     * Scope and parameters are unused.
     */
    override fun invoke(scope: ur.a_2, parametersHolder: rr.a_2): AppConfigProvider {
        return application
    }
}
