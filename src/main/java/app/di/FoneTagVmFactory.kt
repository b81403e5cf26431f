/*
 * Koin definition that constructs the onboarding FoneTagVm around a FoneTagUc taken from the
 * calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonetag.FoneTagUc
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FoneTagVmFactory : Function2<Scope, ParametersHolder, FoneTagVm> {
    /**
     * The ParametersHolder argument goes unused here.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): FoneTagVm {
        return FoneTagVm(scope.get(FoneTagUc::class, null, null))
    }
}
