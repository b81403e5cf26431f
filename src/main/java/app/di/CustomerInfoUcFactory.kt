package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CustomerInfoUc every time when called
 */
val CustomerInfoUcFactory: (Scope, ParametersHolder) -> CustomerInfoUc = { scope: Scope, params: ParametersHolder ->
    CustomerInfoUc(
        scope.get(),
        scope.get())
}
