/*
 * Assembles PaymentUc from PaymentRepo and five other use cases resolved from the Koin scope. Each
 * of those use cases may need its own bindings; MenuUc, for example, is built by MenuUcFactory
 * from MenuRepo and SharedPreferences when registered that way.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc
import com.dalbetra.banksmart.android.core.domain.interactor.payment.PaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.smartpayment.SmartPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.topup.TopupUc
import com.dalbetra.banksmart.android.core.domain.repository.PaymentRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class PaymentUcFactory : Function2<Scope, ParametersHolder, PaymentUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentUc {
        // Lookups run in argument order, and any unresolvable binding in the chain aborts
        // construction.
        return PaymentUc(
            scope.get<PaymentRepo>(),
            scope.get<InitialDataUc>(),
            scope.get<MenuUc>(),
            scope.get<TopupUc>(),
            scope.get<SmartPaymentUc>(),
            scope.get<RecentPaymentUc>(),
        )
    }
}
