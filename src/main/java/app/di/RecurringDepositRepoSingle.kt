/*
 * Provides RecurringDepositRepoImpl as the RecurringDepositRepo, taking its endpoint and route
 * provider from the Koin scope; the parameters argument is ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.myaccounts.RecurringDepositRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.RecurringDepositRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RecurringDepositRepoSingle : (Scope, ParametersHolder) -> RecurringDepositRepo {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RecurringDepositRepo {
        // Both scope.get() calls infer their type from the constructor parameters, and Koin throws
        // if either lacks a definition.
        return RecurringDepositRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
