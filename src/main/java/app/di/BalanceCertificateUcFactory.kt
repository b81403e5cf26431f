/*
 * Creates the balance-certificate use case from whatever BalanceCertificateRepo the scope
 * resolves, so it relies on a repository binding such as the one BalanceCertificateRepoFactory
 * builds.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.balance_certificate.BalanceCertificateUc
import com.dalbetra.banksmart.android.core.domain.repository.BalanceCertificateRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceCertificateUcFactory : (Scope, ParametersHolder) -> BalanceCertificateUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BalanceCertificateUc {
        return BalanceCertificateUc(scope.get(BalanceCertificateRepo::class, null, null))
    }
}
