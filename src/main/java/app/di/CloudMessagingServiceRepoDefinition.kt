/*
 * Supplies the CloudMessagingServiceRepo binding for Koin with a CloudMessagingServiceRepoImpl
 * built from its no-argument constructor.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.cloudmessaging.CloudMessagingServiceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CloudMessagingServiceRepoDefinition : (Scope, ParametersHolder) -> CloudMessagingServiceRepo {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CloudMessagingServiceRepo {
        // Nothing is read from the scope or the parameters, so this definition has no dependencies
        // that can fail to resolve.
        return CloudMessagingServiceRepoImpl()
    }
}
