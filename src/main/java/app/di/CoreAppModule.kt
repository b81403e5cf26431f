package app.di

import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigRepo
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * Builds the core module; the application is captured so the config provider can hand back the
 * same instance.
 */
fun createCoreModule(application: BaseApplication): qr.a_2 {
    // Every definition is registered as a single instance
    return wr.a_2.b(false, false, { module: qr.a_2 ->
        val loginRepoBean = mr.b_2<LoginRepo>(null, null, LoginRepo::class)
        // Each block creates a definition keyed by type, attaches its factory, marks its kind,
        // then adds it to the module.
        loginRepoBean.n(LoginRepoDefinition)
        // Single kind means one shared instance per container rather than a new one per lookup.
        loginRepoBean.o(mr.d_2.Single)
        // The second flag is true for these first four definitions and false for the config ones
        // below; keep each block's flags as they are.
        module.a(loginRepoBean, mr.e_2(false, true))
        val routeProviderBean = mr.b_2<RouteProvider>(null, null, RouteProvider::class)
        routeProviderBean.n(RouteProviderDefinition)
        routeProviderBean.o(mr.d_2.Single)
        module.a(routeProviderBean, mr.e_2(false, true))
        val menuRepoBean = mr.b_2<MenuRepo>(null, null, MenuRepo::class)
        menuRepoBean.n(MenuRepoDefinition)
        menuRepoBean.o(mr.d_2.Single)
        module.a(menuRepoBean, mr.e_2(false, true))
        val alertLogRepoBean = mr.b_2<AlertLogRepo>(null, null, AlertLogRepo::class)
        alertLogRepoBean.n(AlertLogRepoDefinition)
        alertLogRepoBean.o(mr.d_2.Single)
        module.a(alertLogRepoBean, mr.e_2(false, true))
        val appConfigProviderBean = mr.b_2<AppConfigProvider>(null, null, AppConfigProvider::class)
        // Constructed with the application, because the provider returned is the application
        // itself.
        appConfigProviderBean.n(AppConfigProviderDefinition(application))
        appConfigProviderBean.o(mr.d_2.Single)
        // Registration order does not decide creation order; dependencies are resolved when first
        // requested.
        module.a(appConfigProviderBean, mr.e_2(false, false))
        val appConfigRepoBean = mr.b_2<AppConfigRepo>(null, null, AppConfigRepo::class)
        appConfigRepoBean.n(AppConfigRepoDefinition)
        appConfigRepoBean.o(mr.d_2.Single)
        module.a(appConfigRepoBean, mr.e_2(false, false))
        val appConfigUcBean = mr.b_2<AppConfigUc>(null, null, AppConfigUc::class)
        appConfigUcBean.n(AppConfigUcDefinition)
        appConfigUcBean.o(mr.d_2.Single)
        module.a(appConfigUcBean, mr.e_2(false, false))
    }, 3, null)
}
