package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy.PasswordPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Supplies PasswordPolicyUc with its repository from the scope. Call-time parameters are never
 * read.
 */
object PasswordPolicyUcFactory : (Scope, a_2) -> PasswordPolicyUc {
    override fun invoke(scope: Scope, parametersHolder: a_2): PasswordPolicyUc {
        return PasswordPolicyUc(scope.get<PasswordPolicyRepo>())
    }
}
