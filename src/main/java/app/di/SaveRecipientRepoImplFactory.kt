/*
 * Builds a SaveRecipientRepo for Koin, using the SaveRecipientRepoImpl from the fund transfer data
 * package with the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.saverecipient.SaveRecipientRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SaveRecipientRepoImplFactory : Function2<Scope, ParametersHolder, SaveRecipientRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveRecipientRepo {
        // Endpoint is resolved before RouteProvider, and a missing definition for either stops
        // construction with a Koin exception.
        return SaveRecipientRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
