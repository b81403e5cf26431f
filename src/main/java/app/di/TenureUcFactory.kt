package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo
import core.parameter.ParametersHolder
import core.scope.Scope

/**
 * Builds a TenureUc around whatever TenureRepo the scope binds by default; parameters are ignored.
 */
private object TenureUcFactory : (Scope, ParametersHolder) -> TenureUc {
    override fun invoke(scope: Scope, it: ParametersHolder): TenureUc =
        TenureUc(
            scope.get(TenureRepo::class, null, null)
        )
}
