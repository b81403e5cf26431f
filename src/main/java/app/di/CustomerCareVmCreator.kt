package app.di

import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.brarilia.android.info.customercare.CustomerCareVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomerCareVmCreator : (Scope, ParametersHolder) -> CustomerCareVmInterface {
    /**
     * Both constructor arguments are resolved by type from the scope; definition parameters are
     * ignored.
     */
    override fun invoke(factory: Scope, params: ParametersHolder): CustomerCareVmInterface = CustomerCareVm(
        factory.get(),
        factory.get()
    )
}
