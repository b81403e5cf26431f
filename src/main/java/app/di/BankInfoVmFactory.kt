package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import sp.p_2

internal object BankInfoVmFactory : p_2<ur.a_2, rr.a_2, BankInfoVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): BankInfoVm {
        // BankInfoVm is built from one scope lookup by BankInfoUc's class; parameter stays unread.
        return BankInfoVm(scope.d(BankInfoUc::class, null, null))
    }
}
