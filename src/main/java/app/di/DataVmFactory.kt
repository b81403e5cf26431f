/*
 * Builds a DataVm from two scope lookups, an Endpoint and a RouteProvider, passed in the
 * constructor's order.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.vm.DataVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DataVmFactory : Function2<Scope, ParametersHolder, DataVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DataVm {
        // Both lookups use the default, unqualified bindings of their types.
        return DataVm(scope.get(Endpoint::class, null, null), scope.get(RouteProvider::class, null, null))
    }
}
