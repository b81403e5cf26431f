/*
 * Builds the DigipassRepo binding for Koin by handing the scope's Endpoint and RouteProvider to
 * DigipassRepoImpl.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.digipass.DigipassRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DigipassRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DigipassRepoDefinition : (Scope, ParametersHolder) -> DigipassRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DigipassRepo {
        // DigipassUcDefinition resolves this binding, so a DigipassRepo must be obtainable before
        // a DigipassUc can be created.
        return DigipassRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
