/*
 * Creates MerchantLocatorUc from the MerchantLocatorRepo in the scope. The caller's parameters are
 * ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocator.MerchantLocatorUc
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

internal class MerchantLocatorUcFactory : Function2<Scope, ParametersHolder, MerchantLocatorUc> {
    override fun invoke(scope: Scope, params: ParametersHolder): MerchantLocatorUc {
        // This needs MerchantLocatorRepo, not the MerchantLocatorMapRepo built by the neighbouring
        // factory.
        return MerchantLocatorUc(scope.get<MerchantLocatorRepo>())
    }
}
