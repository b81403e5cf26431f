package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.MenuRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.menu.data.menu.MenuRepoV6Impl
import menu.AppMenuConfig

/**
 * Menu repository factory; all six dependencies, including the cache, customer info use case and
 * menu config, must be registered.
 */
internal object MenuRepoDefinition : (ur.a_2, rr.a_2) -> MenuRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): MenuRepo {
        // Arguments are positional and must keep the constructor's order.
        return MenuRepoV6Impl(
            scope.d(Endpoint::class, null, null),
            scope.d(RouteProvider::class, null, null),
            scope.d(AppCache::class, null, null),
            scope.d(CustomerInfoUc::class, null, null),
            scope.d(ApplicationConfiguration::class, null, null),
            scope.d(AppMenuConfig::class, null, null)
        )
    }
}
