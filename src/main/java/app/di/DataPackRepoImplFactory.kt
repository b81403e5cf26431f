package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.data_package.DataPackRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import sp.p_2

/**
 * The declared return type is the DataPackRepo interface; the Endpoint and RouteProvider arguments
 * must stay in that order.
 */
object DataPackRepoImplFactory : p_2<ur.a_2, rr.a_2, DataPackRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): DataPackRepo {
        return DataPackRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
