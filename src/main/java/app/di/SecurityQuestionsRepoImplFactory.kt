/*
 * Supplies Koin with a SecurityQuestionsRepo backed by SecurityQuestionsRepoImpl, which takes the
 * Endpoint and RouteProvider found in the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.securityquestions.SecurityQuestionsRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SecurityQuestionsRepoImplFactory : Function2<Scope, ParametersHolder, SecurityQuestionsRepo> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurityQuestionsRepo {
        // Neither lookup uses a qualifier or parameters, so both bind to the unnamed definitions
        // of those types.
        return SecurityQuestionsRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
