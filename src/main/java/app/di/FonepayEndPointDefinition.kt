package app.di

import `as`.v_2
import com.dalbetra.banksmart.android.core.api.FonepayEndPoint

/**
 * Fonepay endpoint created from the v_2 resolved in the scope.
 */
internal object FonepayEndPointDefinition : (ur.a_2, rr.a_2) -> FonepayEndPoint {

    override fun invoke(scope: ur.a_2, params: rr.a_2): FonepayEndPoint {
        // Needs a registered v_2.
        return scope.d<v_2>(v_2::class, null, null).b(FonepayEndPoint::class.java)
    }
}
