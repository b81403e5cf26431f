package app.di

import com.dalbetra.banksmart.android.core.domain.repository.CustomerCareRepo
import com.dalbetra.brarilia.android.info.data.customercare.CustomerCareRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CustomerCareRepo every time when called
 */
val CustomerCareRepoFactory: (Scope, a_2) -> CustomerCareRepo = { scope: Scope, params: a_2 ->
    CustomerCareRepoImpl(
        scope.get(),
        scope.get())
}
