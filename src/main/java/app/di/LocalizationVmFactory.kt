package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.localization.LocalizationUc
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LocalizationVmFactory : p_2<Scope, ParametersHolder, LocalizationVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LocalizationVm {
        return LocalizationVm(scope.get(LocalizationUc::class, null, null))
    }
}
