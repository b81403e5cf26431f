/*
 * Creates BiometricUc with its repo resolved from the Koin scope by type; the ParametersHolder
 * argument is never read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BiometricUcSingle : (Scope, ParametersHolder) -> BiometricUc {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometricUc {
        return BiometricUc(
            repo = scope.get()
        )
    }
}
