package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customercare.CustomerCareUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CustomerCareUc every time when called
 */
val CustomerCareUcFactory: (Scope, a_2) -> CustomerCareUc = { scope: Scope, params: a_2 ->
    CustomerCareUc(
        scope.get())
}
