/*
 * Picks the Endpoint implementation from a flag fixed at construction: a local EndpointTester, or
 * a Retrofit-generated implementation of the Endpoint interface.
 */
package app.di

import retrofit2.Retrofit
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.api.EndpointTester
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class EndpointDefinition(private val testApi: Boolean) :
    (Scope, ParametersHolder) -> Endpoint {

    override fun invoke(scope: Scope, params: ParametersHolder): Endpoint {
        // When true, no Retrofit is resolved, so it need not be registered.
        return if (testApi) {
            EndpointTester()
        } else {
            // Retrofit.create returns a proxy for the interface; createNetworkModule registers
            // this as single, so one proxy is shared.
            scope.get<Retrofit>(Retrofit::class, null, null).create(Endpoint::class.java)
        }
    }
}
