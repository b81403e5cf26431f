/*
 * Builds a ClearDataVm for Koin by resolving the ClearDataUc it wraps from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cleardata.ClearDataUc
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ClearDataVmFactory : Function2<Scope, ParametersHolder, ClearDataVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ClearDataVm {
        // A new view model is constructed on every invocation.
        return ClearDataVm(scope.get(ClearDataUc::class, null, null))
    }
}
