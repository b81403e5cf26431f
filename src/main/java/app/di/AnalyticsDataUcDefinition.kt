package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.analytics.AnalyticsDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.AnalyticsDataRepo

/**
 * Resolves the repository and CustomerInfoUc from the scope. Neither uses a qualifier, so one
 * binding each is expected.
 */
object AnalyticsDataUcDefinition : (ur.a_2, rr.a_2) -> AnalyticsDataUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): AnalyticsDataUc {
        return AnalyticsDataUc(
            scope.d<AnalyticsDataRepo>(AnalyticsDataRepo::class, null, null),
            scope.d<CustomerInfoUc>(CustomerInfoUc::class, null, null)
        )
    }
}
