package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.nettradingasset.NetTradingAssetUc
import com.dalbetra.banksmart.android.core.vm.nettradingasset.NetTradingAssetVm
import sp.p_2

internal object NetTradingAssetVmFactory : p_2<ur.a_2, rr.a_2, NetTradingAssetVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): NetTradingAssetVm {
        // NetTradingAssetVm receives the NetTradingAssetUc requested from scope; nothing in
        // parameter is passed along to it.
        return NetTradingAssetVm(scope.d(NetTradingAssetUc::class, null, null))
    }
}
