package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.AlertLogRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Builds AlertLogUc from the scoped AlertLogRepo and DeviceDetailUc; a lookup fails if either is
 * missing.
 */
internal object AlertLogUcDefinition : (Scope, a_2) -> AlertLogUc {
    override fun invoke(scope: Scope, params: a_2): AlertLogUc {
        val repo: AlertLogRepo = scope.get(AlertLogRepo::class, null, null)
        val deviceDetail: DeviceDetailUc = scope.get(DeviceDetailUc::class, null, null)
        return AlertLogUc(repo, deviceDetail)
    }
}
