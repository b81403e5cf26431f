/*
 * Creates the card module's VisaCardRepoImpl from an Endpoint and a RouteProvider resolved without
 * qualifiers from the given scope, returned behind VisaCardRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.VisaCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.card.data.visacard.VisaCardRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object VisaCardRepoDefinition : (Scope, ParametersHolder) -> VisaCardRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): VisaCardRepo {
        val endPoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // The params argument is ignored, so no per-call values reach the repository.
        return VisaCardRepoImpl(endPoint, routeProvider)
    }
}
