package app.di

import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CrossBorderFundTransferVm from CrossBorderFundTransferUc resolved from the scope; the
 * parameters are unused.
 */
internal object CrossBorderFundTransferVmDefinition : (Scope, ParametersHolder) -> CrossBorderFundTransferVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrossBorderFundTransferVm =
        CrossBorderFundTransferVm(scope.get())
}
