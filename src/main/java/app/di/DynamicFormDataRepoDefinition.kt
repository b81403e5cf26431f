package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.dynamicform.DynamicFormRepoImpl
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo

/**
 * DynamicFormRepoImpl also depends on ContentPolicyUc, so the content policy bindings must be
 * resolvable from this scope.
 */
object DynamicFormDataRepoDefinition : (ur.a_2, rr.a_2) -> DynamicFormDataRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): DynamicFormDataRepo {
        return DynamicFormRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<ApplicationConfiguration>(ApplicationConfiguration::class, null, null),
            scope.d<zm.e_2>(zm.e_2::class, null, null),
            scope.d<ContentPolicyUc>(ContentPolicyUc::class, null, null)
        )
    }
}
