package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.privilege.PrivilegeUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds PrivilegeUc from scope; params is never read, so callers may pass any a_2 value.
 */
internal object PrivilegeUcSingle : (Scope, a_2) -> PrivilegeUc {

    override fun invoke(scope: Scope, params: a_2): PrivilegeUc {
        return PrivilegeUc(
            privilegeRepo = scope.get()
        )
    }

}
