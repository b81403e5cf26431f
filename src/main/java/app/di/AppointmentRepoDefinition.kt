package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.appointment.AppointmentRepoImpl

/**
 * Returns the digital banking implementation behind the AppointmentRepo interface, wired with the
 * shared Endpoint and RouteProvider.
 */
object AppointmentRepoDefinition : (ur.a_2, rr.a_2) -> AppointmentRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): AppointmentRepo {
        return AppointmentRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
