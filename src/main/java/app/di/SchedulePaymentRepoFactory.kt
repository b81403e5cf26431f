/*
 * Supplies SchedulePaymentRepo as a SchedulePaymentRepoImpl from the payment data layer, built on
 * the scope's Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.payment.data.schedulepayment.SchedulePaymentRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchedulePaymentRepoFactory :
    (Scope, ParametersHolder) -> SchedulePaymentRepo {
    /**
     * Endpoint goes first and RouteProvider second, and the implementation's constructor decides
     * the role each one plays.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SchedulePaymentRepo =
        SchedulePaymentRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
