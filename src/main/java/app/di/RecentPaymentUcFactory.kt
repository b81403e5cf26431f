package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of RecentPaymentUc every time when called
 */
val RecentPaymentUcFactory: (Scope, ParametersHolder) -> RecentPaymentUc = { scope: Scope, params: ParametersHolder ->
    RecentPaymentUc(
        scope.get())
}
