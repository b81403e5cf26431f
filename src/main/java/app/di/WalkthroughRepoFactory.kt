package app.di

import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo
import com.dalbetra.brarilia.android.login.data.walkthrough.WalkthroughRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of WalkthroughRepo every time when called
 */
val WalkthroughRepoFactory: (Scope, ParametersHolder) -> WalkthroughRepo = { scope: Scope, params: ParametersHolder ->
    WalkthroughRepoImpl(
        scope.get())
}
