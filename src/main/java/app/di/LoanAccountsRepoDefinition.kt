/*
 * Backs LoanAccountsRepo with LoanAccountRepoImpl, giving it the Endpoint and RouteProvider
 * resolved from Koin, in that order, whenever the definition is invoked.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.LoanAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.LoanAccountsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.definition.Definition

internal val LoanAccountsRepoDefinition: Definition<LoanAccountsRepo> = {
    LoanAccountRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
