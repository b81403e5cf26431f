package app.di

import com.dalbetra.brarilia.android.fund_transfer.vm.fonepaybank.FonePayBankListVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FonePayBankListVm from FonepayBankListUc resolved from the scope; the parameters are
 * unused.
 */
internal object FonePayBankListVmFactory : (Scope, ParametersHolder) -> FonePayBankListVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FonePayBankListVm =
        FonePayBankListVm(scope.get())
}
