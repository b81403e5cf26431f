/*
 * Creates the GPRS request repository from the scope's Endpoint and RouteProvider; the factory is
 * named Gprs but produces the upper-case GPRSRequestRepo type, which is what consumers must
 * request.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.gprsrequest.GPRSRequestRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.GPRSRequestRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GprsRequestRepoFactory : (Scope, ParametersHolder) -> GPRSRequestRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GPRSRequestRepo {
        return GPRSRequestRepoImpl(scope.get(Endpoint::class, null, null), scope.get(RouteProvider::class, null, null))
    }
}
