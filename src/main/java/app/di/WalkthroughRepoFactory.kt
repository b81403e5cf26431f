package app.di

import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo
import com.dalbetra.brarilia.android.login.data.walkthrough.WalkthroughRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of WalkthroughRepo every time when called
 */
val WalkthroughRepoFactory: (Scope, a_2) -> WalkthroughRepo = { scope: Scope, params: a_2 ->
    WalkthroughRepoImpl(
        scope.get())
}
