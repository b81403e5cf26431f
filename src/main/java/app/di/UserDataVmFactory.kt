/*
 * Builds a UserDataVm from two scope lookups, UserDataUc then CustomerInfoUc, matching the
 * constructor's parameter order.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserDataVmFactory : Function2<Scope, ParametersHolder, UserDataVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserDataVm {
        // Both lookups use unqualified bindings; Koin throws if either is unregistered, and the
        // ParametersHolder is not read.
        return UserDataVm(
            scope.get(UserDataUc::class, null, null),
            scope.get(CustomerInfoUc::class, null, null),
        )
    }
}
