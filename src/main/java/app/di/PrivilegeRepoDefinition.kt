/*
 * Provides PrivilegeRepo as PrivilegeRepoImpl, handing it the Endpoint and RouteProvider obtained
 * through Koin's get, following the same two-argument pattern as the other repository definitions
 * here.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.privilege.PrivilegeRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PrivilegeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.definition.Definition

internal val PrivilegeRepoDefinition: Definition<PrivilegeRepo> = {
    PrivilegeRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
