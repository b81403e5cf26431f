package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo

/**
 * Needs both CloudMessagingRepo and CloudMessagingServiceRepo. These are separate types, so each
 * must have its own binding.
 */
object CloudMessagingUcDefinition: (ur.a_2, rr.a_2) -> CloudMessagingUc {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): CloudMessagingUc {
        return CloudMessagingUc(
            scope.d<CloudMessagingRepo>(CloudMessagingRepo::class, null, null),
            scope.d<DeviceDetailUc>(DeviceDetailUc::class, null, null),
            scope.d<CloudMessagingServiceRepo>(CloudMessagingServiceRepo::class, null, null)
        )
    }
}
