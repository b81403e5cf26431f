package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.login.FirstLoginUc
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of FirstLoginUc every time when called
 */
val FirstLoginUcFactory: (Scope, a_2) -> FirstLoginUc = { scope: Scope, params: a_2 ->
    FirstLoginUc(
        scope.get())
}
