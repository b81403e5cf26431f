/*
 * Builds an InitialDataUc around the scope's InitialDataRepo; ForgotPasswordUcProvider asks the
 * scope for this same type.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object InitialDataUcProvider : Function2<Scope, ParametersHolder, InitialDataUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): InitialDataUc {
        // Fails at call time if no InitialDataRepo is registered.
        return InitialDataUc(
            scope.get<InitialDataRepo>()
        )
    }
}
