package app.di

import com.dalbetra.banksmart.android.core.domain.repository.ProvinceLocationRepo
import com.dalbetra.brarilia.android.location.data.location.ProvinceLocationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of ProvinceLocationRepo every time when called
 */
val ProvinceLocationRepoFactory: (Scope, a_2) -> ProvinceLocationRepo = { scope: Scope, params: a_2 ->
    ProvinceLocationRepoImpl(
        scope.get(),
        scope.get())
}
