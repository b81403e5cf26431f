package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.vm.DataVm
import sp.p_2

internal object DataVmFactory : p_2<ur.a_2, rr.a_2, DataVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): DataVm {
        // Arguments are positional, so Endpoint must stay first and RouteProvider second to match
        // DataVm's constructor.
        return DataVm(scope.d(Endpoint::class, null, null), scope.d(RouteProvider::class, null, null))
    }
}
