package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.brarilia.android.fund_transfer.vm.mobileibftbanks.MobileIBFTBanksVm
import sp.p_2

internal object MobileIBFTBanksVmFactory : p_2<ur.a_2, rr.a_2, MobileIBFTBanksVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): MobileIBFTBanksVm {
        // Order matters: MobileIBFTBankUc fills the first constructor slot and ConnectIpsUc the
        // second; swapping the d calls would not match.
        return MobileIBFTBanksVm(scope.d(MobileIBFTBankUc::class, null, null), scope.d(ConnectIpsUc::class, null, null))
    }
}
