package app.di

import com.dalbetra.banksmart.android.core.data.customerinfo.CustomerInfoRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of CustomerInfoRepo every time when called
 */
val CustomerInfoRepoFactory: (Scope, a_2) -> CustomerInfoRepo = { scope: Scope, params: a_2 ->
    CustomerInfoRepoImpl(
        scope.get(),
        scope.get())
}
