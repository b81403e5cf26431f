/*
 * Builds a SaveRecipientUc from four scope lookups: its repository plus LinkedAccountUc,
 * SchedulePaymentUc and CustomerInfoUc.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.linkedaccounts.LinkedAccountUc
import com.dalbetra.banksmart.android.core.domain.interactor.saverecipient.SaveRecipientUc
import com.dalbetra.banksmart.android.core.domain.interactor.schedulepayment.SchedulePaymentUc
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SaveRecipientUcFactory : (Scope, ParametersHolder) -> SaveRecipientUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveRecipientUc {
        // If LinkedAccountUcFactory is the definition Koin uses, CustomerInfoUc is resolved twice
        // per request, once directly and once through LinkedAccountUc.
        return SaveRecipientUc(scope.get<SaveRecipientRepo>(), scope.get<LinkedAccountUc>(), scope.get<SchedulePaymentUc>(), scope.get<CustomerInfoUc>())
    }
}
