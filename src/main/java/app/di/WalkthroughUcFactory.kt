package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of WalkthroughUc every time when called
 */
val WalkthroughUcFactory: (Scope, a_2) -> WalkthroughUc = { scope: Scope, params: a_2 ->
    WalkthroughUc(
        scope.get())
}
