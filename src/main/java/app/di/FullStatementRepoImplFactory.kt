package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.FullStatementRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.statement.data.fullstatement.FullStatementRepoImpl
import sp.p_2

/**
 * The declared return type is the FullStatementRepo interface, so callers never see
 * FullStatementRepoImpl. The parameters argument is never read.
 */
object FullStatementRepoImplFactory : p_2<ur.a_2, rr.a_2, FullStatementRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): FullStatementRepo {
        // Endpoint comes first, then RouteProvider, as the constructor expects.
        return FullStatementRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
