/*
 * Builds the customer care view model for Koin, taking both constructor arguments from the
 * resolving scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.brarilia.android.info.customercare.CustomerCareVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerCareVmCreator : (Scope, ParametersHolder) -> CustomerCareVmInterface {
    /**
     * Each argument is resolved by its inferred parameter type, so both types must be bound in
     * Koin.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerCareVmInterface = CustomerCareVm(
        scope.get(),
        scope.get()
    )
}
