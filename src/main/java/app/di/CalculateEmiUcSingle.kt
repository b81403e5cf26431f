/*
 * Creates CalculateEmiUc for Koin, resolving its repo from the scope by the repo parameter's type;
 * the parameters passed in stay unused.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.calculateemi.CalculateEmiUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CalculateEmiUcSingle : (Scope, ParametersHolder) -> CalculateEmiUc {

    override fun invoke(scope: Scope, params: ParametersHolder): CalculateEmiUc {
        return CalculateEmiUc(
            repo = scope.get()
        )
    }

}
