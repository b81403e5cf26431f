/*
 * Supplies an IpsChargesUc built around the IpsChargesRepo resolved from the scope with no
 * qualifier and no parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ipscharges.IpsChargesUc
import com.dalbetra.banksmart.android.core.domain.repository.IpsChargesRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object IpsChargesUcDefinition : (Scope, ParametersHolder) -> IpsChargesUc {
    override fun invoke(scope: Scope, params: ParametersHolder): IpsChargesUc {
        val repo: IpsChargesRepo = scope.get(IpsChargesRepo::class, null, null)
        // Nothing from params reaches the use case.
        return IpsChargesUc(repo)
    }
}
