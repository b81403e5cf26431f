package app.di

import retrofit2.Retrofit
import com.dalbetra.banksmart.android.core.api.FonepayEndPoint
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Fonepay endpoint created from the Retrofit resolved in the scope.
 */
internal object FonepayEndPointDefinition : (Scope, ParametersHolder) -> FonepayEndPoint {

    override fun invoke(scope: Scope, params: ParametersHolder): FonepayEndPoint {
        // Needs a registered Retrofit.
        return scope.get<Retrofit>(Retrofit::class, null, null).create(FonepayEndPoint::class.java)
    }
}
