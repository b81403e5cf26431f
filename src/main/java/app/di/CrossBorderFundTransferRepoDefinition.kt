/*
 * Builds the CrossBorderFundTransferRepo binding for Koin, where CrossBorderFundTransferRepoImpl
 * from the p2p_vpa data package receives the Endpoint and RouteProvider looked up in the calling
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.p2p_vpa.CrossBorderFundTransferRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CrossBorderFundTransferRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrossBorderFundTransferRepoDefinition : (Scope, ParametersHolder) -> CrossBorderFundTransferRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CrossBorderFundTransferRepo {
        // Lookups go by class with a null qualifier, so they match only the default unnamed
        // bindings.
        return CrossBorderFundTransferRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
