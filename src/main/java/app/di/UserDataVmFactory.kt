package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.userdata.UserDataUc
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import sp.p_2

internal object UserDataVmFactory : p_2<ur.a_2, rr.a_2, UserDataVm> {
    override fun invoke(scope: ur.a_2, parameter: rr.a_2): UserDataVm {
        // UserDataUc must stay first and CustomerInfoUc second to line up with the UserDataVm
        // constructor's positional parameters.
        return UserDataVm(
            scope.d(UserDataUc::class, null, null),
            scope.d(CustomerInfoUc::class, null, null),
        )
    }
}
