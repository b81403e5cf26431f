package app.di

import android.app.Application
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import com.dalbetra.banksmart.android.core.service.ApiInterceptorService

/**
 * Network module; the flag chooses between the tester endpoint and a generated one for the whole
 * container.
 */
fun createNetworkModule(application: Application, testApi: Boolean): qr.a_2 {
    // Every definition is registered as a single instance
    return wr.a_2.b(false, false, { module: qr.a_2 ->
        val apiInterceptorServiceBean = mr.b_2<ApiInterceptorService>(null, null, ApiInterceptorService::class)
        // The interceptor needs the application, which is passed in here rather than resolved.
        apiInterceptorServiceBean.n(ApiInterceptorServiceDefinition(application))
        apiInterceptorServiceBean.o(mr.d_2.Single)
        module.a(apiInterceptorServiceBean, mr.e_2(false, false))
        val endpointBean = mr.b_2<Endpoint>(null, null, Endpoint::class)
        // The flag is fixed when the module is built, so switching it needs a rebuild of the
        // module.
        endpointBean.n(EndpointDefinition(testApi))
        endpointBean.o(mr.d_2.Single)
        module.a(endpointBean, mr.e_2(false, false))
        val fonepayEndPointBean = mr.b_2<FonepayEndPoint>(null, null, FonepayEndPoint::class)
        fonepayEndPointBean.n(FonepayEndPointDefinition)
        fonepayEndPointBean.o(mr.d_2.Single)
        // Both endpoints are singletons, so the type passed to v_2.b is created once.
        module.a(fonepayEndPointBean, mr.e_2(false, false))
    }, 3, null)
}
