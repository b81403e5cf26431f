package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc
import core.scope.Scope
import rr.a_2

/**
 * Builds CalculateEmiUc; params is unused, and the repo type is inferred from the constructor
 * parameter.
 */
internal object CalculateEmiUcSingle : (Scope, a_2) -> CalculateEmiUc {

    override fun invoke(scope: Scope, params: a_2): CalculateEmiUc {
        return CalculateEmiUc(
            repo = scope.get()
        )
    }

}
