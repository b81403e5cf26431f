/*
 * Creates a GPRSRequestUc over the GPRSRequestRepo resolved from the scope with no qualifier and
 * no parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.gprsrequest.GPRSRequestUc
import com.dalbetra.banksmart.android.core.domain.repository.GPRSRequestRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GprsRequestUcDefinition : (Scope, ParametersHolder) -> GPRSRequestUc {
    override fun invoke(scope: Scope, params: ParametersHolder): GPRSRequestUc {
        val repo: GPRSRequestRepo = scope.get(GPRSRequestRepo::class, null, null)
        // The parameters holder is never consulted, so callers cannot pass anything into the use
        // case.
        return GPRSRequestUc(repo)
    }
}
