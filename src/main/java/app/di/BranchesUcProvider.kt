/*
 * Builds a BranchesUc that combines a BranchesRepo with three other use cases, CurrentLocationUc,
 * ProvinceLocationUc and BankAccountUc, all fetched from the Koin scope at call time.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.currentlocation.CurrentLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.ProvinceLocationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.repository.BranchesRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object BranchesUcProvider : Function2<Scope, ParametersHolder, BranchesUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): BranchesUc {
        // ProvinceLocationUc is the type ProvinceLocationUcProvider builds, so that definition
        // must resolve before this one can.
        return BranchesUc(
            scope.get<BranchesRepo>(),
            scope.get<CurrentLocationUc>(),
            scope.get<ProvinceLocationUc>(),
            scope.get<BankAccountUc>()
        )
    }
}
