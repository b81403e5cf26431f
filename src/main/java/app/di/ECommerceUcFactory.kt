package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ecommerce.ECommerceUc
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import sp.p_2

/**
 * Builds ECommerceUc from ECommerceRepo only; the parameters argument is never read here.
 */
object ECommerceUcFactory : p_2<ur.a_2, rr.a_2, ECommerceUc> {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): ECommerceUc {
        return ECommerceUc(
            scope.d<ECommerceRepo>(ECommerceRepo::class, null, null)
        )
    }
}
