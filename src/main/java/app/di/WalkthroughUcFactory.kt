package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.walkthrough.WalkthroughUc
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of WalkthroughUc every time when called
 */
val WalkthroughUcFactory: (Scope, a_2) -> WalkthroughUc = { scope: Scope, params: a_2 ->
    WalkthroughUc(
        scope.get())
}
