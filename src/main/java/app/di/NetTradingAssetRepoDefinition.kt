/*
 * Creates NetTradingAssetRepoImpl from the Endpoint and RouteProvider in the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.nettradingasset.NetTradingAssetRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NetTradingAssetRepoDefinition : (Scope, ParametersHolder) -> NetTradingAssetRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): NetTradingAssetRepo {
        // The Endpoint passed here is whichever one EndpointDefinition chose, EndpointTester when
        // testApi was true and otherwise the Retrofit proxy, so the repository needs no flag of
        // its own.
        return NetTradingAssetRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
        )
    }
}
