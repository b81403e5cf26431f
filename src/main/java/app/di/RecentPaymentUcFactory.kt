package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.recentpayment.RecentPaymentUc
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of RecentPaymentUc every time when called
 */
val RecentPaymentUcFactory: (Scope, a_2) -> RecentPaymentUc = { scope: Scope, params: a_2 ->
    RecentPaymentUc(
        scope.get())
}
