/*
 * Creates the link account use case from the repository resolved in the Koin scope, and each call
 * to invoke returns a fresh instance.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.linkaccount.LinkAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.LinkAccountRepo

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object LinkAccountUcDefinition : Function2<Scope, ParametersHolder, LinkAccountUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LinkAccountUc {
        return LinkAccountUc(
            scope.get<LinkAccountRepo>(),
        )
    }
}
