/*
 * Builds the bank-info repository for Koin from the Endpoint, RouteProvider and AppCache found in
 * the resolving scope. Each scope.get throws if its type has no definition, and the injection
 * parameters are never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.info.data.bankinfo.BankInfoRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BankInfoRepoDefinition : (Scope, ParametersHolder) -> BankInfoRepo {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BankInfoRepo {
        return BankInfoRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
            scope.get<AppCache>()
        )
    }
}
