package app.di

import com.google.gson.Gson
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.ScanPayRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.scan_to_pay.data.scan2pay.ScanPayRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Binds ScanPayRepo to its implementation; unlike most repositories here it also needs a
 * Gson from the scope.
 */
internal object ScanPayRepoDefinition : (Scope, ParametersHolder) -> ScanPayRepo {
    override fun invoke(scope: Scope, params: ParametersHolder): ScanPayRepo {
        val endpoint: Endpoint = scope.get(Endpoint::class, null, null)
        val routeProvider: RouteProvider = scope.get(RouteProvider::class, null, null)
        // A Gson must be registered, or building this repository fails.
        val gson: Gson = scope.get(Gson::class, null, null)
        return ScanPayRepoImpl(endpoint, routeProvider, gson)
    }
}
