/*
 * Builds an EsewaRemitUc from three resolved dependencies: its remit repository plus the
 * BankAccountUc and MiniStatementUc use cases. Each comes from the Koin scope without a qualifier,
 * and the call-time parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.EsewaRemitUc
import com.dalbetra.banksmart.android.core.domain.repository.EsewaRemitRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object EsewaRemitUcDefinition : (Scope, ParametersHolder) -> EsewaRemitUc {
    override fun invoke(scope: Scope, params: ParametersHolder): EsewaRemitUc {
        val repo: EsewaRemitRepo = scope.get(EsewaRemitRepo::class, null, null)
        val bankAccountUc: BankAccountUc = scope.get(BankAccountUc::class, null, null)
        // Lookups run in the listed order, so a missing binding here surfaces only after the
        // repository and account use case have resolved.
        val miniStatementUc: MiniStatementUc = scope.get(MiniStatementUc::class, null, null)
        return EsewaRemitUc(repo, bankAccountUc, miniStatementUc)
    }
}
