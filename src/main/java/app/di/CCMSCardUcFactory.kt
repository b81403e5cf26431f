package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CCMSCardUc every time when called
 */
val CCMSCardUcFactory: (Scope, a_2) -> CCMSCardUc = { scope: Scope, params: a_2 ->
    CCMSCardUc(
        scope.get(),
        scope.get())
}
