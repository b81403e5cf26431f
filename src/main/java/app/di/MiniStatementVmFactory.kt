/*
 * Creates a MiniStatementVm for Koin, wiring in the MiniStatementUc resolved from the calling
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.vm.ministatement.MiniStatementVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MiniStatementVmFactory : Function2<Scope, ParametersHolder, MiniStatementVm> {
    /**
     * Definition-time parameters are accepted only to match Koin's signature and are not used.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): MiniStatementVm {
        return MiniStatementVm(scope.get(MiniStatementUc::class, null, null))
    }
}
