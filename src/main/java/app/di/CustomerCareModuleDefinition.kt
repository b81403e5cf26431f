/*
 * Registers the customer care bindings on a Koin module, acting as the module's declaration block.
 */
package app.di

import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.banksmart.android.core.contract.SocialNetworkRenderInterface
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class CustomerCareModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Bound through Koin's view model DSL, so the instance follows Android view model
        // handling.
        module.viewModel<CustomerCareVmInterface>(
            definition = CustomerCareVmCreator()
        )

        // Factory binding, so each lookup builds a new renderer.
        module.factory<SocialNetworkRenderInterface>(
            definition = SocialNetworkRenderCreator()
        )
    }
}
