package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import sp.p_2

internal object SchedulePaymentVmFactory : p_2<ur.a_2, rr.a_2, SchedulePaymentVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): SchedulePaymentVm {
        // SchedulePaymentVm gets a single SchedulePaymentUc from scope; the parameter argument is
        // never read in this factory.
        return SchedulePaymentVm(scope.d(SchedulePaymentUc::class, null, null))
    }
}
