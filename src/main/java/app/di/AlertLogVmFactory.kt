/*
 * Koin definition that builds an AlertLogVm from the AlertLogUc found in the given scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AlertLogVmFactory : Function2<Scope, ParametersHolder, AlertLogVm> {
    /**
     * The ParametersHolder is never read, so arguments passed at injection time are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): AlertLogVm {
        return AlertLogVm(scope.get(AlertLogUc::class, null, null))
    }
}
