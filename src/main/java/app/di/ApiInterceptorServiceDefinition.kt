package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import okhttp3.Dispatcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Interceptor service factory; configuration and login session are passed as objects, only Dispatcher and
 * the route provider come from the scope.
 */
internal class ApiInterceptorServiceDefinition(private val application: Application) :
    (Scope, ParametersHolder) -> ApiInterceptorService {

    override fun invoke(scope: Scope, params: ParametersHolder): ApiInterceptorService {
        // Argument order must match the constructor.
        return ApiInterceptorService(
            application,
            scope.get(Dispatcher::class, null, null),
            ApplicationConfiguration,
            LoginSession,
            scope.get(RouteProvider::class, null, null),
        )
    }
}
