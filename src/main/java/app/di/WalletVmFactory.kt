package app.di

import com.dalbetra.banksmart.android.core.vm.wallet.WalletVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds WalletVm from WalletUc resolved from the scope; the parameters are unused.
 */
internal object WalletVmFactory : (Scope, ParametersHolder) -> WalletVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletVm =
        WalletVm(scope.get())
}
