/*
 * Builds the SMSBankAccountRepo from the app database's local bank account DAO and a model
 * converter, both obtained through the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo
import com.dalbetra.brarilia.android.sms.data.smsbankaccount.SMSBankAccountRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SMSBankAccountRepoSingle : (Scope, ParametersHolder) -> SMSBankAccountRepo {

    override fun invoke(scope: Scope, params: ParametersHolder): SMSBankAccountRepo {
        // The DAO is not resolved directly: AppDatabase is fetched by explicit type and its
        // localBankAccountDao() accessor supplies the DAO.
        return SMSBankAccountRepoImpl(
            localBankAccountDao = scope.get<AppDatabase>().localBankAccountDao(),
            localBankAccountModelConverter = scope.get()
        )
    }

}
