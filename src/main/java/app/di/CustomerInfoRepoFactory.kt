package app.di

import com.dalbetra.banksmart.android.core.data.customerinfo.CustomerInfoRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of CustomerInfoRepo every time when called
 */
val CustomerInfoRepoFactory: (Scope, a_2) -> CustomerInfoRepo = { scope: Scope, params: a_2 ->
    CustomerInfoRepoImpl(
        scope.get(),
        scope.get())
}
