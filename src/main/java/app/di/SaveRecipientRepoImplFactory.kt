package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.SaveRecipientRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fund_transfer.data.saverecipient.SaveRecipientRepoImpl
import sp.p_2

/**
 * The declared return type is the SaveRecipientRepo interface, built from Endpoint then
 * RouteProvider; the parameters argument goes unused.
 */
object SaveRecipientRepoImplFactory : p_2<ur.a_2, rr.a_2, SaveRecipientRepo> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): SaveRecipientRepo {
        return SaveRecipientRepoImpl(
            scope.d<Endpoint>(Endpoint::class, null, null),
            scope.d<RouteProvider>(RouteProvider::class, null, null)
        )
    }
}
