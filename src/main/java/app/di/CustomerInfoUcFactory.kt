package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CustomerInfoUc every time when called
 */
val CustomerInfoUcFactory: (Scope, a_2) -> CustomerInfoUc = { scope: Scope, params: a_2 ->
    CustomerInfoUc(
        scope.get(),
        scope.get())
}
