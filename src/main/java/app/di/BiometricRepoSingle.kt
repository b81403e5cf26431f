/*
 * Builds BiometricRepoImpl for Koin from one dependency resolved out of the scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.repository.BiometricRepo
import com.dalbetra.banksmart.android.core.data.biometrics.BiometricRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BiometricRepoSingle : (Scope, ParametersHolder) -> BiometricRepo {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometricRepo {
        // The argument is positional, so its type is inferred from BiometricRepoImpl's first
        // constructor parameter.
        return BiometricRepoImpl(
            scope.get()
        )
    }
}
