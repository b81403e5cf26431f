/*
 * Gives Koin a new SocialNetworkRenderImpl on every call, reading nothing from the scope or
 * parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.contract.SocialNetworkRenderInterface
import com.dalbetra.brarilia.android.activation.recovery.SocialNetworkRenderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SocialNetworkRenderCreator : (Scope, ParametersHolder) -> SocialNetworkRenderInterface {
    /**
     * Built with no arguments, so no other Koin binding needs to exist for it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SocialNetworkRenderInterface = SocialNetworkRenderImpl()
}
