package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.repository.ContentPolicyRepo

/**
 * ContentPolicyUc receives only its repository. No qualifier is used when looking it up.
 */
object ContentPolicyUcDefinition : (ur.a_2, rr.a_2) -> ContentPolicyUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ContentPolicyUc {
        return ContentPolicyUc(
            scope.d<ContentPolicyRepo>(ContentPolicyRepo::class, null, null)
        )
    }
}
