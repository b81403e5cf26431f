package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of CustomerInfoUc every time when called
 */
val CustomerInfoUcFactory: (Scope, a_2) -> CustomerInfoUc = { scope: Scope, params: a_2 ->
    CustomerInfoUc(
        scope.get(),
        scope.get())
}
