/*
 * Builds the DigipassUc binding for Koin around the DigipassRepo found in the scope, which in turn
 * needs Endpoint and RouteProvider when DigipassRepoDefinition builds it.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.digipass.DigipassUc
import com.dalbetra.banksmart.android.core.domain.repository.DigipassRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DigipassUcDefinition : (Scope, ParametersHolder) -> DigipassUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DigipassUc {
        return DigipassUc(
            scope.get(DigipassRepo::class, null, null)
        )
    }
}
