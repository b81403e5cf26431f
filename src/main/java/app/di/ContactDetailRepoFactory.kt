/*
 * Koin factory for contact details, constructing ContactDetailRepoImpl from the Endpoint and
 * RouteProvider in the requesting scope and exposing it as a ContactDetailRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ContactDetailRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.info.data.info.ContactDetailRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContactDetailRepoFactory = { scope: Scope, _: ParametersHolder ->
    ContactDetailRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> ContactDetailRepo
