package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.activation.ActivationUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.ActivationRepo
import sp.p_2

/**
 * Builds an ActivationUc for each invoke; the parameters argument is never read, so the result
 * depends only on what scope supplies.
 */
object ActivationUcFactory : p_2<ur.a_2, rr.a_2, ActivationUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ActivationUc {
        // Arguments are positional; the repository must stay first and DeviceDetailUc second to
        // match the constructor.
        return ActivationUc(
            scope.d<ActivationRepo>(ActivationRepo::class, null, null),
            scope.d<DeviceDetailUc>(DeviceDetailUc::class, null, null)
        )
    }
}
