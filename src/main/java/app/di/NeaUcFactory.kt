/*
 * Assembles a NeaUc from a NeaRepo and two more use cases, BankAccountUc and MiniStatementUc, all
 * looked up in the requesting scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NeaUcFactory : (Scope, ParametersHolder) -> NeaUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NeaUc {
        // If any one definition is missing, Koin throws before the NeaUc constructor runs.
        return NeaUc(scope.get<NeaRepo>(), scope.get<BankAccountUc>(), scope.get<MiniStatementUc>())
    }
}
