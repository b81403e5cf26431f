package app.di

import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.domain.repository.SMSBankAccountRepo
import com.dalbetra.brarilia.android.sms.data.smsbankaccount.SMSBankAccountRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

internal object SMSBankAccountRepoSingle : (Scope, a_2) -> SMSBankAccountRepo {

    override fun invoke(scope: Scope, params: a_2): SMSBankAccountRepo {
        return SMSBankAccountRepoImpl(
            localBankAccountDao = scope.get<AppDatabase>().localBankAccountDao(),
            localBankAccountModelConverter = scope.get()
        )
    }

}
