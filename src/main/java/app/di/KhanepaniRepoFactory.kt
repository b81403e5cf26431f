package app.di

import com.dalbetra.banksmart.android.core.data.khanepani.KhanepaniRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.KhanepaniRepo
import core.scope.Scope
import rr.a_2

/**
 * Creates new Instance of KhanepaniRepo every time when called
 */
val KhanepaniRepoFactory: (Scope, a_2) -> KhanepaniRepo = { scope: Scope, params: a_2 ->
    KhanepaniRepoImpl(
        scope.get(),
        scope.get())
}
