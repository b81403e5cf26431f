package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo

/**
 * AppointmentUc needs BranchesUc as well as AppointmentRepo. Both must be resolvable from the same
 * scope.
 */
object AppointmentUcDefinition : (ur.a_2, rr.a_2) -> AppointmentUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): AppointmentUc {
        return AppointmentUc(
            scope.d<AppointmentRepo>(AppointmentRepo::class, null, null),
            scope.d<BranchesUc>(BranchesUc::class, null, null)
        )
    }
}
