/*
 * Koin definition that binds CurrentLocationRepo to CurrentLocationRepoImpl. The implementation's
 * constructor takes no arguments, so nothing is resolved from the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CurrentLocationRepo
import com.dalbetra.brarilia.android.location.data.currentlocation.CurrentLocationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CurrentLocationRepoDefinition : (Scope, ParametersHolder) -> CurrentLocationRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentLocationRepo {
        // Each invocation creates a new implementation instance.
        return CurrentLocationRepoImpl(
        )
    }
}
