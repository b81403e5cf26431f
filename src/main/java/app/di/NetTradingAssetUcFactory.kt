/*
 * Supplies NetTradingAssetUc by wrapping the NetTradingAssetRepo resolved from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/**
 * Wraps the scope's NetTradingAssetRepo; the ParametersHolder parameters are never consulted.
 */
internal class NetTradingAssetUcFactory : Function2<Scope, ParametersHolder, NetTradingAssetUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): NetTradingAssetUc {
        // A missing NetTradingAssetRepo binding makes scope.get throw, so no use case is created.
        return NetTradingAssetUc(scope.get<NetTradingAssetRepo>())
    }
}
