/*
 * Builds the ForgotPasswordRepo binding for Koin, which, unlike the other repository definitions
 * here, also takes Android SharedPreferences alongside Endpoint and RouteProvider.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.forgotpassword.ForgotPasswordRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ForgotPasswordRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ForgotPasswordRepoDefinition : (Scope, ParametersHolder) -> ForgotPasswordRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForgotPasswordRepo {
        // SharedPreferences is looked up by class with no qualifier, so the scope needs a default
        // unqualified SharedPreferences binding, and the argument order is endpoint, route
        // provider, preferences.
        return ForgotPasswordRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
            scope.get(SharedPreferences::class, null, null),
        )
    }
}
