/*
 * Builds an ActivationRepo for Koin, reading the AppConfig flag anew on each call to pick an
 * implementation; constructor arguments are resolved from the scope by type, and params is unused.
 */
package app.di

import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import com.dalbetra.brarilia.android.activation.data.activation.ActivationRepoImpl
import com.dalbetra.banksmart.android.core.data.activation.V5ActivationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates new Instance of ActivationRepo every time when called
 */
val ActivationRepoFactory: (Scope, ParametersHolder) -> ActivationRepo = { scope: Scope, params: ParametersHolder ->

    if (scope.get<AppConfig>().isEnableNewActivationFlow()) {
        // Used when isEnableNewActivationFlow() returns true.
        ActivationRepoImpl(
            scope.get(),
            scope.get()
        )
    } else {
        // Used when the flag is false; needs three scope-resolved arguments instead of two.
        V5ActivationRepoImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
