/*
 * Creates CountryCodeWithImageUc around the scope's default CountryCodeWithImageRepo.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.countrycode.CountryCodeWithImageUc
import com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage.CountryCodeWithImageRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryCodeWithImageUcFactory :
    (Scope, ParametersHolder) -> CountryCodeWithImageUc {
    /**
     * Only the repository is needed, and Koin throws here if that repository has no binding
     * without a qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CountryCodeWithImageUc =
        CountryCodeWithImageUc(
            scope.get(CountryCodeWithImageRepo::class, null, null)
        )
}
