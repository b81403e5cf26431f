package app.di

import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.module.Module

/**
 * Builds the core module; the application is captured so the config provider can hand back the
 * same instance.
 */
fun createCoreModule(application: BaseApplication): Module {
    // Every definition is registered as a single instance
    return org.koin.dsl.module { val module = this
        // Single kind means one shared instance per container rather than a new one per lookup.
        module.single<LoginRepo>(definition = LoginRepoDefinition)
        module.single<RouteProvider>(definition = RouteProviderDefinition)
        module.single<MenuRepo>(definition = MenuRepoDefinition)
        module.single<AlertLogRepo>(definition = AlertLogRepoDefinition)
        // Constructed with the application, because the provider returned is the application
        // itself.
        // Registration order does not decide creation order; dependencies are resolved when first
        // requested.
        module.single<AppConfigProvider>(definition = AppConfigProviderDefinition(application))
        module.single<AppConfigRepo>(definition = AppConfigRepoDefinition)
        module.single<AppConfigUc>(definition = AppConfigUcDefinition)
    }
}
