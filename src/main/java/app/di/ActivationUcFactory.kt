/*
 * Builds an ActivationUc for Koin from an ActivationRepo and a DeviceDetailUc, both resolved in
 * the calling scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ActivationUcFactory : Function2<Scope, ParametersHolder, ActivationUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationUc {
        // Both are fetched by class alone, with no qualifier or parameters, and the
        // ParametersHolder passed in goes unused.
        return ActivationUc(
            scope.get<ActivationRepo>(ActivationRepo::class, null, null),
            scope.get<DeviceDetailUc>(DeviceDetailUc::class, null, null)
        )
    }
}
