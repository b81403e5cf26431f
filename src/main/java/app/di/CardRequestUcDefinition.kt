/*
 * Creates the card-request use case from the CardRequestRepo found in the resolving Koin scope.
 * The parameters holder is never read, so callers cannot supply that dependency another way.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.domain.repository.CardRequestRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardRequestUcDefinition : (Scope, ParametersHolder) -> CardRequestUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardRequestUc {
        return CardRequestUc(
            scope.get<CardRequestRepo>()
        )
    }
}
