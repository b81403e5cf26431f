/*
 * Supplies Koin with a NetTradingAssetVm built around the NetTradingAssetUc resolved from the
 * scope passed in.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.vm.nettradingasset.NetTradingAssetVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object NetTradingAssetVmFactory : Function2<Scope, ParametersHolder, NetTradingAssetVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): NetTradingAssetVm {
        // A new instance is returned on each call, and the ParametersHolder is ignored.
        return NetTradingAssetVm(scope.get(NetTradingAssetUc::class, null, null))
    }
}
