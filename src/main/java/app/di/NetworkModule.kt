package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService
import org.koin.core.module.Module

/**
 * Network module; the flag chooses between the tester endpoint and a generated one for the whole
 * container.
 */
fun createNetworkModule(application: Application, testApi: Boolean): Module {
    // Every definition is registered as a single instance
    return org.koin.dsl.module { val module = this
        // The interceptor needs the application, which is passed in here rather than resolved.
        module.single<ApiInterceptorService>(definition = ApiInterceptorServiceDefinition(application))
        // The flag is fixed when the module is built, so switching it needs a rebuild of the
        // module.
        module.single<Endpoint>(definition = EndpointDefinition(testApi))
        // Both endpoints are singletons, so the type passed to Retrofit.create is created once.
        module.single<FonepayEndPoint>(definition = FonepayEndPointDefinition)
    }
}
