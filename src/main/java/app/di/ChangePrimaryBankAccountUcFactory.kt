/*
 * Assembles a ChangePrimaryBankAccountUc from a ChangePrimaryBankAccountRepo and a BankAccountUc,
 * both resolved from the Koin scope when the definition runs.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ChangePrimaryBankAccountUcFactory : Function2<Scope, ParametersHolder, ChangePrimaryBankAccountUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePrimaryBankAccountUc {
        // Arguments are evaluated left to right, so the repo is resolved before the BankAccountUc,
        // and if the repo lookup throws, the second is never requested.
        return ChangePrimaryBankAccountUc(
            scope.get<ChangePrimaryBankAccountRepo>(ChangePrimaryBankAccountRepo::class, null, null),
            scope.get<BankAccountUc>(BankAccountUc::class, null, null)
        )
    }
}
