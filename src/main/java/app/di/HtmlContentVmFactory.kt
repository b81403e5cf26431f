/*
 * Builds an HTMLContentVm from two interactors resolved from the Koin scope, HTMLContentUc first
 * and ContentPolicyUc second.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HtmlContentVmFactory : Function2<Scope, ParametersHolder, HTMLContentVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): HTMLContentVm {
        // The argument order follows the constructor, and each lookup throws if its type has no
        // default binding.
        return HTMLContentVm(scope.get(HTMLContentUc::class, null, null), scope.get(ContentPolicyUc::class, null, null))
    }
}
