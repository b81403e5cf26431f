package app.di

import com.dalbetra.banksmart.android.core.domain.repository.SmartPaymentRepo
import com.dalbetra.brarilia.android.payment.data.smartpayment.SmartPaymentRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Each scope.get() here is typed by the constructor parameter it fills, so scope must already hold
 * both types.
 */
internal object SmartPaymentRepoSingle : (Scope, a_2) -> SmartPaymentRepo {

    override fun invoke(scope: Scope, params: a_2): SmartPaymentRepo {
        return SmartPaymentRepoImpl(
            endpoint = scope.get(),
            routeProvider = scope.get()
        )
    }

}
