/*
 * Creates LoginTermsAndConditionRepoImpl from the Endpoint and RouteProvider bound in the scope.
 * It returns that object as the LoginTermsAndConditionRepo interface and ignores the caller's
 * parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.LoginTermsAndConditionRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.login.data.logintermsandcondition.LoginTermsAndConditionRepoImpl

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class LoginTermsAndConditionRepoFactory : Function2<Scope, ParametersHolder, LoginTermsAndConditionRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginTermsAndConditionRepo {
        // Resolution stops at the first lookup that has no definition.
        return LoginTermsAndConditionRepoImpl(
            scope.get<Endpoint>(),
            scope.get<RouteProvider>(),
        )
    }
}
