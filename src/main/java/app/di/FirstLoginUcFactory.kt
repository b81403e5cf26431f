package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of FirstLoginUc every time when called
 */
val FirstLoginUcFactory: (Scope, ParametersHolder) -> FirstLoginUc = { scope: Scope, params: ParametersHolder ->
    FirstLoginUc(
        scope.get())
}
