/*
 * Builds a HideShowBalanceRepo for Koin as a HideShowBalanceRepoImpl that takes only a
 * DataSourceUc, not an Endpoint or RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.hideshowbalance.HideShowBalanceRepoImpl
import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.repository.HideShowBalanceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object HideShowBalanceRepoImplFactory : Function2<Scope, ParametersHolder, HideShowBalanceRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HideShowBalanceRepo {
        // The DataSourceUc is resolved by class, with no qualifier, each time this runs.
        return HideShowBalanceRepoImpl(
            scope.get<DataSourceUc>(DataSourceUc::class, null, null)
        )
    }
}
