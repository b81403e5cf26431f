/*
 * Provides Koin with a LoginTermsAndConditionUc whose single dependency, a
 * LoginTermsAndConditionRepo, is resolved from the scope by class.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LoginTermsAndConditionUcFactory : Function2<Scope, ParametersHolder, LoginTermsAndConditionUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginTermsAndConditionUc {
        // The ParametersHolder is not consulted, so callers cannot pass values into this
        // definition.
        return LoginTermsAndConditionUc(
            scope.get<LoginTermsAndConditionRepo>(LoginTermsAndConditionRepo::class, null, null)
        )
    }
}
