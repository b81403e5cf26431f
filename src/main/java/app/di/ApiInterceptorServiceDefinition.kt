package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import jq.q_2

/**
 * Interceptor service factory; configuration and login session are passed as objects, only q_2 and
 * the route provider come from the scope.
 */
internal class ApiInterceptorServiceDefinition(private val application: Application) :
    (ur.a_2, rr.a_2) -> ApiInterceptorService {

    override fun invoke(scope: ur.a_2, params: rr.a_2): ApiInterceptorService {
        // Argument order must match the constructor.
        return ApiInterceptorService(
            application,
            scope.d(q_2::class, null, null),
            ApplicationConfiguration,
            LoginSession,
            scope.d(RouteProvider::class, null, null),
        )
    }
}
