/*
 * Builds the balance-certificate repository for Koin by pulling an Endpoint and a RouteProvider
 * out of the resolving scope, with no qualifier and no injected parameters.
 */
package app.di

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.balance_certificate.BalanceCertificateRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceCertificateRepoFactory : (Scope, ParametersHolder) -> BalanceCertificateRepo {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BalanceCertificateRepo {
        // The ParametersHolder is ignored, so values passed at injection time never reach the
        // repository.
        return BalanceCertificateRepoImpl(
            scope.get(Endpoint::class, null, null),
            scope.get(RouteProvider::class, null, null)
        )
    }
}
