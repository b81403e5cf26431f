/*
 * Creates SchemeChangeUc from the SchemeChangeRepo in the resolving Koin scope. The
 * ParametersHolder argument is not read, and the lookup throws if the repository has no
 * definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.scheme_change.SchemeChangeUc
import com.dalbetra.banksmart.android.core.domain.repository.SchemeChangeRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchemeChangeUcDefinition : (Scope, ParametersHolder) -> SchemeChangeUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SchemeChangeUc {
        return SchemeChangeUc(
            scope.get<SchemeChangeRepo>()
        )
    }
}
