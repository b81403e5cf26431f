package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CustomerCareRepo
import com.dalbetra.brarilia.android.info.data.customercare.CustomerCareRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of CustomerCareRepo every time when called
 */
val CustomerCareRepoFactory: (Scope, ParametersHolder) -> CustomerCareRepo = { scope: Scope, params: ParametersHolder ->
    CustomerCareRepoImpl(
        scope.get(),
        scope.get())
}
