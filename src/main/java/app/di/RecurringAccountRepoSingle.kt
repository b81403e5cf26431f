/*
 * Provides RecurringAccountRepoImpl as the RecurringAccountRepo, taking its endpoint and route
 * provider from the Koin scope; the parameters argument is ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import com.dalbetra.brarilia.android.recurring_account.data.recurringaccount.RecurringAccountRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RecurringAccountRepoSingle : (Scope, ParametersHolder) -> RecurringAccountRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): RecurringAccountRepo {
        // Both scope.get() calls infer their type from the constructor parameters, and Koin throws
        // if either lacks a definition.
        return RecurringAccountRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
