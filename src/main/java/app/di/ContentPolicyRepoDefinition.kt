/*
 * Supplies Koin with the content-policy repository, built from the Endpoint and RouteProvider
 * resolved in the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.content_policy.ContentPolicyRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentPolicyRepoDefinition : (Scope, ParametersHolder) -> ContentPolicyRepo {
    /**
     * Parameters are unused. If Endpoint or RouteProvider has no definition, scope.get throws and
     * the repository is never created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentPolicyRepo {
        return ContentPolicyRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
