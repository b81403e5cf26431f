package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.TopupRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.payment.data.topup.TopupRepoImpl
import sp.p_2

/**
 * The declared return type is the TopupRepo interface, not TopupRepoImpl, so callers only see the
 * interface.
 */
object TopupRepoImplFactory : p_2<ur.a_2, rr.a_2, TopupRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): TopupRepo {
        // Endpoint must come before RouteProvider to match the constructor order.
        return TopupRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
