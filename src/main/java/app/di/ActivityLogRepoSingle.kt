/*
 * Supplies ActivityLogRepoImpl as the ActivityLogRepo, with its endpoint and route provider looked
 * up in the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.ActivityLogRepo
import com.dalbetra.brarilia.android.logs.data.activitylog.ActivityLogRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActivityLogRepoSingle : (Scope, ParametersHolder) -> ActivityLogRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityLogRepo {
        // The return type is the interface, so code that resolves this definition only sees
        // ActivityLogRepo.
        return ActivityLogRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }
}
