package app.di

import com.dalbetra.banksmart.android.core.vm.location.ProvinceLocationVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ProvinceLocationVm from ProvinceLocationUc resolved from the scope; the parameters are
 * unused.
 */
internal object ProvinceLocationVmFactory : (Scope, ParametersHolder) -> ProvinceLocationVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProvinceLocationVm =
        ProvinceLocationVm(scope.get())
}
