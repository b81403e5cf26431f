/*
 * Koin definition that assembles an AnalyticsDataUc from the analytics repository and the
 * customer-info use case. Both are looked up by class, with no qualifier or parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.analytics.AnalyticsDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AnalyticsDataUcDefinition : (Scope, ParametersHolder) -> AnalyticsDataUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsDataUc {
        // This order must match the order of the constructor's parameters.
        return AnalyticsDataUc(
            scope.get<AnalyticsDataRepo>(AnalyticsDataRepo::class, null, null),
            scope.get<CustomerInfoUc>(CustomerInfoUc::class, null, null)
        )
    }
}
