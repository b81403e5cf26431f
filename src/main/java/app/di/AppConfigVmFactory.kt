package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.AppConfigVm
import sp.p_2

internal object AppConfigVmFactory : p_2<ur.a_2, rr.a_2, AppConfigVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): AppConfigVm {
        // AppConfigVm takes only AppConfigUc from scope; the parameter argument is ignored by this
        // factory.
        return AppConfigVm(scope.d(AppConfigUc::class, null, null))
    }
}
