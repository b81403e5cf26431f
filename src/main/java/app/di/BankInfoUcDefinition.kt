/*
 * Builds a BankInfoUc around the unqualified BankInfoRepo resolved from the scope, so that
 * repository must be registered before this definition runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BankInfoUcDefinition : (Scope, ParametersHolder) -> BankInfoUc {
    override fun invoke(scope: Scope, params: ParametersHolder): BankInfoUc {
        val repo: BankInfoRepo = scope.get(BankInfoRepo::class, null, null)
        return BankInfoUc(repo)
    }
}
