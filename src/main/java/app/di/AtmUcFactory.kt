/*
 * Assembles the ATM use case from the ATM repository and the current-location and
 * province-location use cases, each resolved by type from the same Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.atms.AtmUc
import com.dalbetra.banksmart.android.core.domain.repository.AtmRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If any of the three lookups has no matching definition, Koin resolution fails and no AtmUc is
 * built.
 */
val AtmUcFactory = { scope: Scope, params: ParametersHolder ->
    AtmUc(
        scope.get<AtmRepo>(),
        scope.get<CurrentLocationUc>(),
        scope.get<ProvinceLocationUc>()
    )
} as (Scope, ParametersHolder) -> AtmUc
