/*
 * Wraps the scope's PasswordPolicyRepo in a new PasswordPolicyUc, creating a fresh use case object
 * on every call to invoke.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PasswordPolicyUcFactory : (Scope, ParametersHolder) -> PasswordPolicyUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PasswordPolicyUc {
        return PasswordPolicyUc(scope.get<PasswordPolicyRepo>())
    }
}
