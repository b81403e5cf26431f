/*
 * Pairs the scope's MobileIBFTBankRepo with a CustomerInfoUc to create a MobileIBFTBankUc.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.mobileibftbanks.MobileIBFTBankUc
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MobileIBFTBankUcFactory : (Scope, ParametersHolder) -> MobileIBFTBankUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MobileIBFTBankUc {
        // This repository lookup yields MobileIBFTBankRepoFactory's output only if that factory is
        // the definition registered for the interface.
        return MobileIBFTBankUc(scope.get<MobileIBFTBankRepo>(), scope.get<CustomerInfoUc>())
    }
}
