package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.changeprimarybankaccount.ChangePrimaryBankAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import sp.p_2

/**
 * Wires ChangePrimaryBankAccountUc with its own repository plus BankAccountUc, so this use case
 * depends on the account use case too.
 */
object ChangePrimaryBankAccountUcFactory : p_2<ur.a_2, rr.a_2, ChangePrimaryBankAccountUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ChangePrimaryBankAccountUc {
        // Keep the repository first and BankAccountUc second; the constructor takes them
        // positionally.
        return ChangePrimaryBankAccountUc(
            scope.d<ChangePrimaryBankAccountRepo>(ChangePrimaryBankAccountRepo::class, null, null),
            scope.d<BankAccountUc>(BankAccountUc::class, null, null)
        )
    }
}
