package app.di

import com.dalbetra.banksmart.android.core.data.customerinfo.CustomerInfoRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CustomerInfoRepo every time when called
 */
val CustomerInfoRepoFactory: (Scope, ParametersHolder) -> CustomerInfoRepo = { scope: Scope, params: ParametersHolder ->
    CustomerInfoRepoImpl(
        scope.get(),
        scope.get())
}
