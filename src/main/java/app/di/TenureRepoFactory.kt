/*
 * Supplies TenureRepo as a TenureRepoImpl from the fixed deposit data layer, using the scope's
 * Endpoint and RouteProvider.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.repository.TenureRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.brarilia.android.fixed_deposit.data.fixeddeposit.tenure.TenureRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TenureRepoFactory : (Scope, ParametersHolder) -> TenureRepo {
    /**
     * TenureUcFactory looks up TenureRepo, so if this definition backs that binding, what it
     * returns is the repository TenureUc receives.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TenureRepo =
        TenureRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null),
        )
}
