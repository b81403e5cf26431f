/*
 * Builds an IMERemitUc for Koin from an IMERemitRepo plus the BankAccountUc and MiniStatementUc
 * interactors, all taken from the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ministatement.MiniStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.remit.IMERemitUc
import com.dalbetra.banksmart.android.core.domain.repository.IMERemitRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object IMERemitUcFactory : Function2<Scope, ParametersHolder, IMERemitUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMERemitUc {
        // The three lookups run in argument order. Koin throws on the first type without a
        // definition, and the later ones are not requested.
        return IMERemitUc(
            scope.get<IMERemitRepo>(IMERemitRepo::class, null, null),
            scope.get<BankAccountUc>(BankAccountUc::class, null, null),
            scope.get<MiniStatementUc>(MiniStatementUc::class, null, null)
        )
    }
}
