package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of FirstLoginUc every time when called
 */
val FirstLoginUcFactory: (Scope, a_2) -> FirstLoginUc = { scope: Scope, params: a_2 ->
    FirstLoginUc(
        scope.get())
}
