/*
 * Koin definition that creates a CloudMessagingUc from two messaging repositories and the
 * device-detail use case. CloudMessagingRepo and CloudMessagingServiceRepo are distinct types, so
 * each one resolves its own binding.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.cloudmessaging.CloudMessagingUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingRepo
import com.dalbetra.banksmart.android.core.domain.repository.CloudMessagingServiceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CloudMessagingUcDefinition: (Scope, ParametersHolder) -> CloudMessagingUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CloudMessagingUc {
        // Arguments are positional, so the device-detail use case sits between the two
        // repositories to match the constructor.
        return CloudMessagingUc(
            scope.get<CloudMessagingRepo>(CloudMessagingRepo::class, null, null),
            scope.get<DeviceDetailUc>(DeviceDetailUc::class, null, null),
            scope.get<CloudMessagingServiceRepo>(CloudMessagingServiceRepo::class, null, null)
        )
    }
}
