package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of BanbatikaUc every time when called
 */
val BanbatikaUcFactory: (Scope, a_2) -> BanbatikaUc = { scope: Scope, params: a_2 ->
    BanbatikaUc(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
