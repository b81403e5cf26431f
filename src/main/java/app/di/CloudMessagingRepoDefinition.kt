/*
 * Builds the CloudMessagingRepo binding for Koin by resolving Endpoint and RouteProvider from the
 * scope and passing them to CloudMessagingRepoImpl.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cloudmessaging.CloudMessagingRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CloudMessagingRepoDefinition : (Scope, ParametersHolder) -> CloudMessagingRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CloudMessagingRepo {
        // When RouteProvider comes from RouteProviderDefinition, resolving this repo also resolves
        // InitialDataUc, so that use case must be reachable too.
        return CloudMessagingRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
