/*
 * Creates the Khanepani use case from three scope bindings, its KhanepaniRepo plus the
 * BankAccountUc and MiniStatementUc use cases, which gives it more dependencies than any other
 * use-case factory here.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.khanepani.KhanepaniUc
import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KhanepaniUcFactory : (Scope, ParametersHolder) -> KhanepaniUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): KhanepaniUc {
        // The three lookups run in argument order: repository, bank accounts, then mini statement.
        return KhanepaniUc(
            scope.get(KhanepaniRepo::class, null, null),
            scope.get(BankAccountUc::class, null, null),
            scope.get(MiniStatementUc::class, null, null),
        )
    }
}
