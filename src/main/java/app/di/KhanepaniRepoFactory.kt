package app.di

import com.dalbetra.banksmart.android.core.data.khanepani.KhanepaniRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Creates new Instance of KhanepaniRepo every time when called
 */
val KhanepaniRepoFactory: (Scope, a_2) -> KhanepaniRepo = { scope: Scope, params: a_2 ->
    KhanepaniRepoImpl(
        scope.get(),
        scope.get())
}
