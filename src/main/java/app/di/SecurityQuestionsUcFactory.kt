package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.securityquestions.SecurityQuestionsUc
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Supplies SecurityQuestionsUc with its repository from the scope. Call-time parameters are never
 * read.
 */
object SecurityQuestionsUcFactory : (Scope, a_2) -> SecurityQuestionsUc {
    override fun invoke(scope: Scope, parametersHolder: a_2): SecurityQuestionsUc {
        return SecurityQuestionsUc(scope.get<SecurityQuestionsRepo>())
    }
}
