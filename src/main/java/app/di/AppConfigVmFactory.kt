/*
 * Supplies Koin with a fresh AppConfigVm, resolving the AppConfigUc it needs from the calling
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.AppConfigVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppConfigVmFactory : Function2<Scope, ParametersHolder, AppConfigVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): AppConfigVm {
        // Koin throws here if no unqualified AppConfigUc is registered.
        return AppConfigVm(scope.get(AppConfigUc::class, null, null))
    }
}
