package app.di

import com.dalbetra.brarilia.android.fund_transfer.vm.connectips.ConnectIpsVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ConnectIpsVm from ConnectIpsUc resolved from the scope; the parameters are unused.
 */
internal object ConnectIpsVmFactory : (Scope, ParametersHolder) -> ConnectIpsVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectIpsVm =
        ConnectIpsVm(scope.get())
}
