package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.content_policy.ContentPolicyUc
import com.dalbetra.banksmart.android.core.domain.interactor.htmlcontent.HTMLContentUc
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import sp.p_2

internal object HtmlContentVmFactory : p_2<ur.a_2, rr.a_2, HTMLContentVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): HTMLContentVm {
        // HTMLContentUc comes first and ContentPolicyUc second; both use the same two trailing
        // null arguments as every other d call.
        return HTMLContentVm(scope.d(HTMLContentUc::class, null, null), scope.d(ContentPolicyUc::class, null, null))
    }
}
