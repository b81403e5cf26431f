package app.di

import com.dalbetra.banksmart.android.core.domain.repository.RecurringAccountRepo
import com.dalbetra.brarilia.android.recurring_account.data.recurringaccount.RecurringAccountRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Binds the recurring account module's implementation to the core interface; both arguments are
 * resolved from scope by type.
 */
internal object RecurringAccountRepoSingle : (Scope, a_2) -> RecurringAccountRepo {

    override fun invoke(scope: Scope, params: a_2): RecurringAccountRepo {
        return RecurringAccountRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
