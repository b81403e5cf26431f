/*
 * Koin definition that binds AppointmentRepo to AppointmentRepoImpl, so a request for the
 * interface gets an implementation wired with the Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.AppointmentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.digital_banking.data.appointment.AppointmentRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AppointmentRepoDefinition : (Scope, ParametersHolder) -> AppointmentRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentRepo {
        // Both dependencies must be defined in the resolving scope, or Koin fails at this call.
        return AppointmentRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
