package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SchedulePaymentRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.payment.data.schedulepayment.SchedulePaymentRepoImpl
import core.parameter.ParametersHolder
import core.scope.Scope

/**
 * Binds SchedulePaymentRepo to SchedulePaymentRepoImpl using the default Endpoint and
 * RouteProvider bindings.
 */
private object SchedulePaymentRepoFactory :
    (Scope, ParametersHolder) -> SchedulePaymentRepo {
    /**
     * The ParametersHolder argument is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SchedulePaymentRepo =
        SchedulePaymentRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
}
