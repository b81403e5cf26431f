package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.nettradingasset.NetTradingAssetRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * Factory for the net trading asset repository, resolving its endpoint and route provider from the
 * scope by type.
 */
internal object NetTradingAssetRepoDefinition : (ur.a_2, rr.a_2) -> NetTradingAssetRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): NetTradingAssetRepo {
        // Constructor order matters: endpoint before route provider; swapping types would not
        // compile.
        return NetTradingAssetRepoImpl(
            scope.d(Endpoint::class, null, null),
            scope.d(RouteProvider::class, null, null),
        )
    }
}
