package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.NeaRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.nea.data.nea.NeaRepoImpl
import sp.p_2

/**
 * The declared return type is the NeaRepo interface, built from Endpoint and RouteProvider in that
 * order.
 */
object NeaRepoImplFactory : p_2<ur.a_2, rr.a_2, NeaRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): NeaRepo {
        return NeaRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
