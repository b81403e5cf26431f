package app.di

import com.dalbetra.banksmart.android.core.vm.date.NepaliDatePickerVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NepaliDatePickerVm with no dependencies; the parameters are unused.
 */
internal object NepaliDatePickerVmFactory : (Scope, ParametersHolder) -> NepaliDatePickerVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NepaliDatePickerVm =
        NepaliDatePickerVm()
}
