/*
 * Builds a SchedulePaymentVm for Koin, resolving its SchedulePaymentUc dependency from the scope
 * that invokes this definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SchedulePaymentVmFactory : Function2<Scope, ParametersHolder, SchedulePaymentVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SchedulePaymentVm {
        // The lookup throws if no unqualified SchedulePaymentUc is registered.
        return SchedulePaymentVm(scope.get(SchedulePaymentUc::class, null, null))
    }
}
