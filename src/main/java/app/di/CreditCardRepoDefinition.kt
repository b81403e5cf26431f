package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.myaccounts.CreditCardRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CreditCardRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

/**
 * Creates the credit card repository, taking the shared endpoint and route provider from the scope
 * by type.
 */
internal object CreditCardRepoDefinition : (ur.a_2, rr.a_2) -> CreditCardRepo {

    override fun invoke(scope: ur.a_2, params: rr.a_2): CreditCardRepo {
        return CreditCardRepoImpl(
            scope.d(Endpoint::class, null, null),
            scope.d(RouteProvider::class, null, null),
        )
    }
}
