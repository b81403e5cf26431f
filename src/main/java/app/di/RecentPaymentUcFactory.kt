package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of RecentPaymentUc every time when called
 */
val RecentPaymentUcFactory: (Scope, a_2) -> RecentPaymentUc = { scope: Scope, params: a_2 ->
    RecentPaymentUc(
        scope.get())
}
