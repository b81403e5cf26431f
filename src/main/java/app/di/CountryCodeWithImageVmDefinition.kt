package app.di

import com.dalbetra.banksmart.android.core.vm.countrycodewithimage.CountryCodeWithImageVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CountryCodeWithImageVm from CountryCodeWithImageUc resolved from the scope; the
 * parameters are unused.
 */
internal object CountryCodeWithImageVmDefinition : (Scope, ParametersHolder) -> CountryCodeWithImageVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryCodeWithImageVm =
        CountryCodeWithImageVm(scope.get())
}
