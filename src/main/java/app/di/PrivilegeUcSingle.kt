package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds PrivilegeUc from scope; params is never read, so callers may pass any ParametersHolder value.
 */
internal object PrivilegeUcSingle : (Scope, ParametersHolder) -> PrivilegeUc {

    override fun invoke(scope: Scope, params: ParametersHolder): PrivilegeUc {
        return PrivilegeUc(
            privilegeRepo = scope.get()
        )
    }

}
