package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUcV6
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of ActivationUcV6 every time when called
 */
val ActivationUcV6Factory: (Scope, a_2) -> ActivationUcV6 = { scope: Scope, params: a_2 ->
    ActivationUcV6(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
