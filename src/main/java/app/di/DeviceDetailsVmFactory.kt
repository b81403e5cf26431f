package app.di

import com.dalbetra.banksmart.android.core.vm.DeviceDetailsVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DeviceDetailsVm from DeviceDetailUc resolved from the scope; the parameters are unused.
 */
internal object DeviceDetailsVmFactory : (Scope, ParametersHolder) -> DeviceDetailsVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceDetailsVm =
        DeviceDetailsVm(scope.get())
}
