/*
 * Builds a ForgotPasswordUc from a ForgotPasswordRepo, two other use cases (BiometricUc and
 * InitialDataUc) and the app's SharedPreferences, all resolved from the Koin scope.
 */
package app.di

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import com.dalbetra.banksmart.android.core.domain.interactor.forgotpassword.ForgotPasswordUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.repository.ForgotPasswordRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ForgotPasswordUcProvider : Function2<Scope, ParametersHolder, ForgotPasswordUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForgotPasswordUc {
        // InitialDataUc is the type InitialDataUcProvider builds, so resolving it here in turn
        // needs an InitialDataRepo in the scope.
        return ForgotPasswordUc(
            scope.get<ForgotPasswordRepo>(),
            scope.get<BiometricUc>(),
            scope.get<InitialDataUc>(),
            scope.get<SharedPreferences>()
        )
    }
}
