/*
 * Koin definition that produces an AppointmentUc from the AppointmentRepo binding and the branches
 * use case, each resolved from the calling scope by class alone.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.appointment.AppointmentUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AppointmentUcDefinition : (Scope, ParametersHolder) -> AppointmentUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentUc {
        // Dependencies are resolved on every invocation, and whether instances are reused depends
        // on how Koin registered each type.
        return AppointmentUc(
            scope.get<AppointmentRepo>(AppointmentRepo::class, null, null),
            scope.get<BranchesUc>(BranchesUc::class, null, null)
        )
    }
}
