/*
 * Builds the country use case from the CountryRepo resolved in the given Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryRepo
import com.dalbetra.banksmart.android.core.domain.interactor.country.CountryUc
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CountryUcFactory = { scope: Scope, params: ParametersHolder ->
    CountryUc(
        scope.get<CountryRepo>()
    )
} as (Scope, ParametersHolder) -> CountryUc
