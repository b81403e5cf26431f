/*
 * Builds DishHomeRepoImpl from the container's Endpoint and RouteProvider; both must be
 * registered, or resolution fails when a DishHomeRepo is requested.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.dish_home.DishHomeRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DishHomeRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.definition.Definition

internal val DishHomeRepoDefinition: Definition<DishHomeRepo> = {
    DishHomeRepoImpl(
        get<Endpoint>(),
        get<RouteProvider>()
    )
}
