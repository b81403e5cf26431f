/*
 * Creates the MeroBachat use case around the MeroBachatRepo resolved from the scope; that
 * repository interface sits in its own merobachat sub-package of the repository layer.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.merobachat.MeroBachatUc
import com.dalbetra.banksmart.android.core.domain.repository.merobachat.MeroBachatRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MeroBachatUcFactory : (Scope, ParametersHolder) -> MeroBachatUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MeroBachatUc =
        MeroBachatUc(scope.get(MeroBachatRepo::class, null, null))
}
