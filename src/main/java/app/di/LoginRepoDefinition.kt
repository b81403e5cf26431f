package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.login.data.login.LoginRepoImplV6

/**
 * Login repository factory using the V6 implementation; it also needs configuration and shared
 * preferences resolvable from the scope.
 */
internal object LoginRepoDefinition : (ur.a_2, rr.a_2) -> LoginRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): LoginRepo {
        // The four dependencies are passed positionally, so their order must match the
        // constructor.
        return LoginRepoImplV6(
            scope.d(Endpoint::class, null, null),
            scope.d(RouteProvider::class, null, null),
            scope.d(ApplicationConfiguration::class, null, null),
            scope.d(SharedPreferences::class, null, null),
        )
    }
}
