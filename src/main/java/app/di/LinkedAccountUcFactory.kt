/*
 * Creates a LinkedAccountUc from the scope's LinkedAccountRepo and two other use cases,
 * FonepayBankListUc and CustomerInfoUc.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fonepaybank.FonepayBankListUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.LinkedAccountRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LinkedAccountUcFactory : (Scope, ParametersHolder) -> LinkedAccountUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LinkedAccountUc {
        // Two arguments are themselves use cases, so building this one also resolves their
        // definitions and everything those definitions need in turn.
        return LinkedAccountUc(scope.get<LinkedAccountRepo>(), scope.get<FonepayBankListUc>(), scope.get<CustomerInfoUc>())
    }
}
