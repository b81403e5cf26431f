package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.nea.NeaUc
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * NeaUc pulls in BankAccountUc and MiniStatementUc alongside its repository. Resolving it
 * therefore builds those use cases as well.
 */
object NeaUcFactory : (Scope, a_2) -> NeaUc {
    override fun invoke(scope: Scope, parametersHolder: a_2): NeaUc {
        return NeaUc(scope.get<NeaRepo>(), scope.get<BankAccountUc>(), scope.get<MiniStatementUc>())
    }
}
