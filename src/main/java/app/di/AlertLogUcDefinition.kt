/*
 * Builds an AlertLogUc from the AlertLogRepo and DeviceDetailUc found in the Koin scope; the
 * passed parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AlertLogUcDefinition : (Scope, ParametersHolder) -> AlertLogUc {
    override fun invoke(scope: Scope, params: ParametersHolder): AlertLogUc {
        // A null qualifier asks for the unnamed binding, and a null parameters argument passes
        // nothing along; if no such binding exists for the type, Koin throws and no use case is
        // built.
        val repo: AlertLogRepo = scope.get(AlertLogRepo::class, null, null)
        val deviceDetail: DeviceDetailUc = scope.get(DeviceDetailUc::class, null, null)
        return AlertLogUc(repo, deviceDetail)
    }
}
