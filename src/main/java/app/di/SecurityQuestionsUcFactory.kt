/*
 * Wraps the scope's SecurityQuestionsRepo in a SecurityQuestionsUc; the object's (Scope,
 * ParametersHolder) function type matches the shape Koin takes for a definition lambda.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SecurityQuestionsUcFactory : (Scope, ParametersHolder) -> SecurityQuestionsUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurityQuestionsUc {
        return SecurityQuestionsUc(scope.get<SecurityQuestionsRepo>())
    }
}
