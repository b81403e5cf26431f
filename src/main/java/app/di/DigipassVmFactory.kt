package app.di

import com.dalbetra.brarilia.android.digital_banking.vm.DigipassVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DigipassVm from DigipassUc resolved from the scope; the parameters are unused.
 */
internal object DigipassVmFactory : (Scope, ParametersHolder) -> DigipassVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigipassVm =
        DigipassVm(scope.get())
}
