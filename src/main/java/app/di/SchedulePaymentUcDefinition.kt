/*
 * Assembles the schedule-payment use case from its repository and CustomerInfoUc, both looked up
 * in the resolving Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchedulePaymentUcDefinition : (Scope, ParametersHolder) -> SchedulePaymentUc {
    /**
     * The repository must come first and CustomerInfoUc second, matching the constructor.
     * Parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SchedulePaymentUc {
        return SchedulePaymentUc(
            scope.get<SchedulePaymentRepo>(),
            scope.get<CustomerInfoUc>()
        )
    }
}
