package app.di

import com.dalbetra.banksmart.android.core.data.khanepani.KhanepaniRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of KhanepaniRepo every time when called
 */
val KhanepaniRepoFactory: (Scope, ParametersHolder) -> KhanepaniRepo = { scope: Scope, params: ParametersHolder ->
    KhanepaniRepoImpl(
        scope.get(),
        scope.get())
}
