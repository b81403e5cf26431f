/*
 * Creates SMSBankAccountUc over the scope's default SMSBankAccountRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.smsbankaccount.SMSBankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SMSBankAccountUcFactory :
    (Scope, ParametersHolder) -> SMSBankAccountUc {
    /**
     * If SMSBankAccountRepo has no binding, Koin throws here instead of returning a partly built
     * use case.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SMSBankAccountUc =
        SMSBankAccountUc(
            scope.get(SMSBankAccountRepo::class, null, null)
        )
}
