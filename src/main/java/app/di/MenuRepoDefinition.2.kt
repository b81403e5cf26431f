/*
 * Builds the menu repository, MenuRepoV6Impl, from six scope-resolved dependencies: endpoint,
 * route provider, app cache, customer-info use case, application configuration and AppMenuConfig.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.menu.data.menu.MenuRepoV6Impl
import menu.AppMenuConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Stateless object, so createCoreModule passes it directly as the single MenuRepo definition.
 */
internal object MenuRepoDefinition : (Scope, ParametersHolder) -> MenuRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): MenuRepo {
        // First resolution also resolves CustomerInfoUc and its own dependencies; the argument
        // order must match MenuRepoV6Impl's constructor, since each get is typed only by class.
        return MenuRepoV6Impl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(AppCache::class, null, null),
            scope.get(CustomerInfoUc::class, null, null),
            scope.get(ApplicationConfiguration::class, null, null),
            scope.get(AppMenuConfig::class, null, null)
        )
    }
}
