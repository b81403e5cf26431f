/*
 * Builds FoneTagRepoImpl for the FoneTagRepo binding, passing the Endpoint and RouteProvider that
 * Koin resolves, in that argument order, at creation time.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.fonetag.FoneTagRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.FoneTagRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.definition.Definition

internal val FoneTagRepoDefinition: Definition<FoneTagRepo> = {
    FoneTagRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
