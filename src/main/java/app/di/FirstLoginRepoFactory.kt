package app.di

import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo
import com.dalbetra.brarilia.android.login.data.login.FirstLoginRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of FirstLoginRepo every time when called
 */
val FirstLoginRepoFactory: (Scope, a_2) -> FirstLoginRepo = { scope: Scope, params: a_2 ->
    FirstLoginRepoImpl(
        scope.get(),
        scope.get())
}
