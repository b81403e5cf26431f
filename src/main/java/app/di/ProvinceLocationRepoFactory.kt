package app.di

import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import com.dalbetra.brarilia.android.location.data.location.ProvinceLocationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of ProvinceLocationRepo every time when called
 */
val ProvinceLocationRepoFactory: (Scope, ParametersHolder) -> ProvinceLocationRepo = { scope: Scope, params: ParametersHolder ->
    ProvinceLocationRepoImpl(
        scope.get(),
        scope.get())
}
