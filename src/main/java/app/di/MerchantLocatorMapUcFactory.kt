package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.merchantlocatormap.MerchantLocatorMapUc
import com.dalbetra.banksmart.android.core.domain.repository.MerchantLocatorMapRepo
import sp.p_2

/**
 * Builds a MerchantLocatorMapUc from one repository looked up by its class; the parameters
 * argument goes unused.
 */
object MerchantLocatorMapUcFactory : p_2<ur.a_2, rr.a_2, MerchantLocatorMapUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): MerchantLocatorMapUc {
        return MerchantLocatorMapUc(
            scope.d<MerchantLocatorMapRepo>(MerchantLocatorMapRepo::class, null, null)
        )
    }
}
