package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of ActivationUcV6 every time when called
 */
val ActivationUcV6Factory: (Scope, ParametersHolder) -> ActivationUcV6 = { scope: Scope, params: ParametersHolder ->
    ActivationUcV6(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
