/*
 * Koin factory producing a CardBnplRepo by building CardBnplRepoImpl from the scope's Endpoint and
 * RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.card_bnpl.CardBnplRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CardBnplRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast exposes the result only through the CardBnplRepo interface.
 */
val CardBnplRepoFactory = { scope: Scope, _: ParametersHolder ->
    CardBnplRepoImpl(
        scope.get<Endpoint>(),
        scope.get<RouteProvider>()
    )
} as (Scope, ParametersHolder) -> CardBnplRepo
