package app.di

import retrofit2.Retrofit as v_2
import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Fonepay endpoint created from the v_2 resolved in the scope.
 */
internal object FonepayEndPointDefinition : (Scope, ParametersHolder) -> FonepayEndPoint {

    override fun invoke(scope: Scope, params: ParametersHolder): FonepayEndPoint {
        // Needs a registered v_2.
        return scope.get<v_2>(v_2::class, null, null).create(FonepayEndPoint::class.java)
    }
}
