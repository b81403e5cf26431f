package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.changeprimarybankaccount.ChangePrimaryBankAccountRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.ChangePrimaryBankAccountRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import sp.p_2

/**
 * The declared return type is the ChangePrimaryBankAccountRepo interface;
 * ChangePrimaryBankAccountUc's wiring looks this interface up by class.
 */
object ChangePrimaryBankAccountRepoImplFactory : p_2<ur.a_2, rr.a_2, ChangePrimaryBankAccountRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ChangePrimaryBankAccountRepo {
        // Endpoint first, then RouteProvider, matching the constructor.
        return ChangePrimaryBankAccountRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
