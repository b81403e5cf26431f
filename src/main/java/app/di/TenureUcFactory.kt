/*
 * Creates TenureUc around the scope's default TenureRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fixeddeposit.tenure.TenureUc
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TenureUcFactory : (Scope, ParametersHolder) -> TenureUc {
    /**
     * Resolution fails if no TenureRepo binding without a qualifier is visible from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TenureUc =
        TenureUc(
            scope.get(TenureRepo::class, null, null)
        )
}
