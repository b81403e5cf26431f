/*
 * Wraps the CredentialRepo from the resolving Koin scope in a new CredentialUc on every
 * invocation. Injection parameters play no part.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.credential.CredentialUc
import com.dalbetra.banksmart.android.core.domain.repository.CredentialRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CredentialUcDefinition : (Scope, ParametersHolder) -> CredentialUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CredentialUc {
        return CredentialUc(
            scope.get<CredentialRepo>()
        )
    }
}
