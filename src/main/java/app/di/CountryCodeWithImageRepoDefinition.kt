/*
 * Defines the country-code-with-image repository for Koin. The object is itself a (Scope,
 * ParametersHolder) function, so calling invoke resolves Endpoint and RouteProvider from that
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.countrycodewithimage.CountryCodeWithImageRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage.CountryCodeWithImageRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryCodeWithImageRepoDefinition : (Scope, ParametersHolder) -> CountryCodeWithImageRepo {
    /**
     * Every invocation constructs a new repository, and the parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryCodeWithImageRepo {
        return CountryCodeWithImageRepoImpl(scope.get<Endpoint>(), scope.get<RouteProvider>())
    }
}
