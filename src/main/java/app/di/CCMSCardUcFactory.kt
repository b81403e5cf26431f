package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ccms.CCMSCardUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CCMSCardUc every time when called
 */
val CCMSCardUcFactory: (Scope, ParametersHolder) -> CCMSCardUc = { scope: Scope, params: ParametersHolder ->
    CCMSCardUc(
        scope.get(),
        scope.get())
}
