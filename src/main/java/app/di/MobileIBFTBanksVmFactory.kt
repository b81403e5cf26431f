/*
 * Builds a MobileIBFTBanksVm from two scope lookups, a MobileIBFTBankUc and a ConnectIpsUc, in the
 * order the constructor takes them.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.connectips.ConnectIpsUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.brarilia.android.fund_transfer.vm.mobileibftbanks.MobileIBFTBanksVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MobileIBFTBanksVmFactory : Function2<Scope, ParametersHolder, MobileIBFTBanksVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MobileIBFTBanksVm {
        // Both lookups use unqualified bindings, and if either type is unregistered, Koin throws
        // before the view model is created.
        return MobileIBFTBanksVm(scope.get(MobileIBFTBankUc::class, null, null), scope.get(ConnectIpsUc::class, null, null))
    }
}
