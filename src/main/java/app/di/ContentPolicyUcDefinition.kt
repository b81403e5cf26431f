/*
 * Koin definition that wraps the ContentPolicyRepo binding in a ContentPolicyUc. A ContentPolicyUc
 * is also requested by DynamicFormDataRepoDefinition when it builds its repository.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContentPolicyUcDefinition : (Scope, ParametersHolder) -> ContentPolicyUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentPolicyUc {
        return ContentPolicyUc(
            scope.get<ContentPolicyRepo>(ContentPolicyRepo::class, null, null)
        )
    }
}
