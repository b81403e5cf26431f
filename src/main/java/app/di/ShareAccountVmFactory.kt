package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import sp.p_2

internal object ShareAccountVmFactory : p_2<ur.a_2, rr.a_2, ShareAccountVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): ShareAccountVm {
        // The three lookups are positional: CustomerInfoUc, then DeviceDetailUc, then
        // BankAccountUc, matching ShareAccountVm's constructor order; the parameter argument is
        // unused.
        return ShareAccountVm(
            scope.d(CustomerInfoUc::class, null, null),
            scope.d(DeviceDetailUc::class, null, null),
            scope.d(BankAccountUc::class, null, null)
        )
    }
}
