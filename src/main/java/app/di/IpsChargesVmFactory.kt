package app.di

import com.dalbetra.brarilia.android.fund_transfer.vm.ipscharges.IpsChargesVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds IpsChargesVm from IpsChargesUc resolved from the scope; the parameters are unused.
 */
internal object IpsChargesVmFactory : (Scope, ParametersHolder) -> IpsChargesVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IpsChargesVm =
        IpsChargesVm(scope.get())
}
