package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customercare.CustomerCareUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CustomerCareUc every time when called
 */
val CustomerCareUcFactory: (Scope, ParametersHolder) -> CustomerCareUc = { scope: Scope, params: ParametersHolder ->
    CustomerCareUc(
        scope.get())
}
