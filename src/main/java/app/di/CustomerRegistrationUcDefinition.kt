/*
 * Assembles a CustomerRegistrationUc from the registration repository and a BranchesUc, both
 * pulled unqualified from the Koin scope; params goes unused.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customerregistration.CustomerRegistrationUc
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.repository.CustomerRegistrationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CustomerRegistrationUcDefinition : (Scope, ParametersHolder) -> CustomerRegistrationUc {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerRegistrationUc {
        val repo: CustomerRegistrationRepo = scope.get(CustomerRegistrationRepo::class, null, null)
        // Another use case is injected here, so BranchesUc and its own dependencies must resolve
        // in this scope or construction fails.
        val branches: BranchesUc = scope.get(BranchesUc::class, null, null)
        return CustomerRegistrationUc(repo, branches)
    }
}
