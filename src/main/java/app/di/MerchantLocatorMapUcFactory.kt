/*
 * Supplies Koin with a MerchantLocatorMapUc wrapping the MerchantLocatorMapRepo found in the
 * current scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MerchantLocatorMapUcFactory : Function2<Scope, ParametersHolder, MerchantLocatorMapUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantLocatorMapUc {
        // Resolution is by class alone, so if no MerchantLocatorMapRepo is defined, Koin throws
        // and no use case is built.
        return MerchantLocatorMapUc(
            scope.get<MerchantLocatorMapRepo>(MerchantLocatorMapRepo::class, null, null)
        )
    }
}
