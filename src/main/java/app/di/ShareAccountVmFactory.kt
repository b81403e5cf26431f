/*
 * Builds a ShareAccountVm from three scope lookups, CustomerInfoUc, DeviceDetailUc and
 * BankAccountUc, each resolved by its default, unqualified binding.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ShareAccountVmFactory : Function2<Scope, ParametersHolder, ShareAccountVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ShareAccountVm {
        // The arguments follow the constructor's order; the first lookup that finds no binding
        // makes Koin throw, and the view model is not created.
        return ShareAccountVm(
            scope.get(CustomerInfoUc::class, null, null),
            scope.get(DeviceDetailUc::class, null, null),
            scope.get(BankAccountUc::class, null, null)
        )
    }
}
