package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of WalkthroughUc every time when called
 */
val WalkthroughUcFactory: (Scope, ParametersHolder) -> WalkthroughUc = { scope: Scope, params: ParametersHolder ->
    WalkthroughUc(
        scope.get())
}
