/*
 * Supplies a FonepayRewardsVm to Koin, resolving its FonepayRewardsUc dependency from the scope
 * that runs this definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.fonepayrewardpoint.FonepayRewardsUc
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FonepayRewardsVmFactory : Function2<Scope, ParametersHolder, FonepayRewardsVm> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): FonepayRewardsVm {
        // A null qualifier selects the unnamed FonepayRewardsUc binding, and Koin throws if that
        // binding is missing.
        return FonepayRewardsVm(scope.get(FonepayRewardsUc::class, null, null))
    }
}
