package app.di

import com.dalbetra.banksmart.android.core.vm.branches.BranchesVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds BranchesVm from BranchesUc resolved from the scope; the parameters are unused.
 */
internal object BranchesVmFactory : (Scope, ParametersHolder) -> BranchesVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BranchesVm =
        BranchesVm(scope.get())
}
