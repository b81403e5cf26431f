/*
 * Koin definition that binds DynamicFormDataRepo to DynamicFormRepoImpl. The implementation
 * combines the Endpoint, the application configuration, a Gson instance and the content-policy use
 * case.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.dynamicform.DynamicFormRepoImpl
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DynamicFormDataRepoDefinition : (Scope, ParametersHolder) -> DynamicFormDataRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicFormDataRepo {
        // Gson is requested by its fully qualified class, so a Gson definition must exist in the
        // graph. The implementation's name differs from the interface's name, which matters when
        // searching for it.
        return DynamicFormRepoImpl(
            scope.get<Endpoint>(Endpoint::class, null, null),
            scope.get<ApplicationConfiguration>(ApplicationConfiguration::class, null, null),
            scope.get<com.google.gson.Gson>(com.google.gson.Gson::class, null, null),
            scope.get<ContentPolicyUc>(ContentPolicyUc::class, null, null)
        )
    }
}
