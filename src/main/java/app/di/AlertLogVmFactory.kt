package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import sp.p_2

internal object AlertLogVmFactory : p_2<ur.a_2, rr.a_2, AlertLogVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): AlertLogVm {
        // AlertLogVm is built from a single AlertLogUc lookup; the parameter argument is never
        // read.
        return AlertLogVm(scope.d(AlertLogUc::class, null, null))
    }
}
