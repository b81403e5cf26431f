package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.bankinfo.BankInfoUc
import com.dalbetra.banksmart.android.core.domain.repository.BankInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Factory for BankInfoUc that wraps the scoped BankInfoRepo; params is unused.
 */
internal object BankInfoUcDefinition : (Scope, a_2) -> BankInfoUc {
    override fun invoke(scope: Scope, params: a_2): BankInfoUc {
        val repo: BankInfoRepo = scope.get(BankInfoRepo::class, null, null)
        return BankInfoUc(repo)
    }
}
