package app.di

import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds HideShowBalanceVm from HideShowBalanceUc resolved from the scope; the parameters are
 * unused.
 */
internal object HideShowBalanceVmFactory : (Scope, ParametersHolder) -> HideShowBalanceVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HideShowBalanceVm =
        HideShowBalanceVm(scope.get())
}
