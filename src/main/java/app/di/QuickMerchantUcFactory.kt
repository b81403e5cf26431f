/*
 * Wraps the scope's QuickMerchantRepo in a QuickMerchantUc, relying on a repository binding such
 * as the one QuickMerchantRepoFactory builds from the Fonepay endpoint; injection parameters are
 * ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.quickmerchant.QuickMerchantUc
import com.dalbetra.banksmart.android.core.domain.repository.QuickMerchantRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickMerchantUcFactory : (Scope, ParametersHolder) -> QuickMerchantUc {
    override fun invoke(scope: Scope, parameter: ParametersHolder): QuickMerchantUc {
        return QuickMerchantUc(scope.get(QuickMerchantRepo::class, null, null))
    }
}
