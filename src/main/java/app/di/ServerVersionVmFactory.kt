/*
 * Creates a ServerVersionVm around a ServerVersionUc taken from the Koin scope given to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.serverversion.ServerVersionUc
import com.dalbetra.banksmart.android.core.vm.serverversion.ServerVersionVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ServerVersionVmFactory : Function2<Scope, ParametersHolder, ServerVersionVm> {
    /**
     * Parameters supplied by the caller are ignored, and only the scope is used.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): ServerVersionVm {
        return ServerVersionVm(scope.get(ServerVersionUc::class, null, null))
    }
}
