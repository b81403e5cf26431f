package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.passwordpolicy.PasswordPolicyRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import sp.p_2

/**
 * The declared return type is the PasswordPolicyRepo interface, so callers only see the interface.
 * The parameters argument is unused.
 */
object PasswordPolicyRepoImplFactory : p_2<ur.a_2, rr.a_2, PasswordPolicyRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): PasswordPolicyRepo {
        // The argument order, Endpoint then RouteProvider, must match the PasswordPolicyRepoImpl
        // constructor.
        return PasswordPolicyRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
