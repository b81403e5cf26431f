package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.securityquestions.SecurityQuestionsRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SecurityQuestionsRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import sp.p_2

/**
 * The declared return type is the SecurityQuestionsRepo interface, so callers only see the
 * interface. The parameters argument is never read.
 */
object SecurityQuestionsRepoImplFactory : p_2<ur.a_2, rr.a_2, SecurityQuestionsRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): SecurityQuestionsRepo {
        // Endpoint comes first and RouteProvider second; reordering them would break the
        // constructor call.
        return SecurityQuestionsRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
