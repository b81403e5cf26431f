package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.domain.repository.NetTradingAssetRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Wraps the scope's NetTradingAssetRepo; the a_2 parameters are never consulted.
 */
internal class NetTradingAssetUcFactory : Function2<Scope, a_2, NetTradingAssetUc> {
    override fun invoke(scope: Scope, params: a_2): NetTradingAssetUc {
        return NetTradingAssetUc(scope.get<NetTradingAssetRepo>())
    }
}
