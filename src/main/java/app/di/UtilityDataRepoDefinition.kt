/*
 * Builds the UtilityDataRepo binding for Koin by giving UtilityDataRepoImpl the Endpoint and
 * RouteProvider found in the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.utilitydata.UtilityDataRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.UtilityDataRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UtilityDataRepoDefinition : (Scope, ParametersHolder) -> UtilityDataRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UtilityDataRepo {
        // UtilityDataUcDefinition depends on this binding, so both must be registered where one
        // scope can reach them.
        return UtilityDataRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
