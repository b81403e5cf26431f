package app.di

import com.dalbetra.banksmart.android.core.domain.repository.FirstLoginRepo
import com.dalbetra.brarilia.android.login.data.login.FirstLoginRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of FirstLoginRepo every time when called
 */
val FirstLoginRepoFactory: (Scope, ParametersHolder) -> FirstLoginRepo = { scope: Scope, params: ParametersHolder ->
    FirstLoginRepoImpl(
        scope.get(),
        scope.get())
}
