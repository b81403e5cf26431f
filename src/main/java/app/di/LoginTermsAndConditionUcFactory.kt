package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.logintermsandcondition.LoginTermsAndConditionUc
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import kotlin.Function2 as p_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds LoginTermsAndConditionUc from its repository alone; the parameters argument is ignored,
 * so every call wires it the same way.
 */
object LoginTermsAndConditionUcFactory : p_2<Scope, ParametersHolder, LoginTermsAndConditionUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginTermsAndConditionUc {
        return LoginTermsAndConditionUc(
            scope.get<LoginTermsAndConditionRepo>(LoginTermsAndConditionRepo::class, null, null)
        )
    }
}
