package app.di

import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.router.v6.RouteProviderV6

/**
 * Ignores the scope and parameters and always returns a new V6 route provider.
 */
internal object RouteProviderDefinition : (ur.a_2, rr.a_2) -> RouteProvider {

    override fun invoke(scope: ur.a_2, params: rr.a_2): RouteProvider {
        return RouteProviderV6()
    }
}
