/*
 * Builds the card BNPL use case around the CardBnplRepo resolved from the scope, its only
 * dependency.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.card_bnpl.CardBnplUc
import com.dalbetra.banksmart.android.core.domain.repository.CardBnplRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardBnplUcFactory = { scope: Scope, _: ParametersHolder ->
    CardBnplUc(
        scope.get<CardBnplRepo>()
    )
} as (Scope, ParametersHolder) -> CardBnplUc
