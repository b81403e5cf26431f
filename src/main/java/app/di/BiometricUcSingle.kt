package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.biometrics.BiometricUc
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds BiometricUc from a repo resolved in scope; parameters is ignored.
 */
internal object BiometricUcSingle : (Scope, a_2) -> BiometricUc {

    override fun invoke(scope: Scope, parameters: a_2): BiometricUc {
        return BiometricUc(
            repo = scope.get()
        )
    }
}
