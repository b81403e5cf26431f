package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.banbatika.BanbatikaUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of BanbatikaUc every time when called
 */
val BanbatikaUcFactory: (Scope, ParametersHolder) -> BanbatikaUc = { scope: Scope, params: ParametersHolder ->
    BanbatikaUc(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
