package app.di

import `as`.v_2
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.api.EndpointTester

/**
 * Chooses the endpoint source from the flag given at construction.
 */
internal class EndpointDefinition(private val testApi: Boolean) :
    (ur.a_2, rr.a_2) -> Endpoint {

    override fun invoke(scope: ur.a_2, params: rr.a_2): Endpoint {
        // When true, no v_2 is resolved, so it need not be registered.
        return if (testApi) {
            EndpointTester()
        } else {
            scope.d<v_2>(v_2::class, null, null).b(Endpoint::class.java)
        }
    }
}
