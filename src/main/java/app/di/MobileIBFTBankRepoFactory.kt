/*
 * Binds MobileIBFTBankRepo to MobileIBFTBankRepoImpl from the fund transfer package, passing the
 * scope's Endpoint, RouteProvider and FonepayCache.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.FonepayCache
import com.dalbetra.banksmart.android.core.domain.repository.MobileIBFTBankRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.mobileibftbanks.MobileIBFTBankRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MobileIBFTBankRepoFactory : (Scope, ParametersHolder) -> MobileIBFTBankRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MobileIBFTBankRepo {
        // FonepayCache is the same type InitialDataRepoFactory passes on, so both repositories
        // receive whatever Koin supplies for that type.
        return MobileIBFTBankRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>(), scope.get<FonepayCache>())
    }
}
