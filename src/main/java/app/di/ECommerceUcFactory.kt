/*
 * Supplies Koin with an ECommerceUc built around the ECommerceRepo resolved from the current
 * scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.ecommerce.ECommerceUc
import com.dalbetra.banksmart.android.core.domain.repository.ECommerceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ECommerceUcFactory : Function2<Scope, ParametersHolder, ECommerceUc> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECommerceUc {
        // The lookup uses the class only, with no qualifier, so it picks the unnamed ECommerceRepo
        // definition.
        return ECommerceUc(
            scope.get<ECommerceRepo>(ECommerceRepo::class, null, null)
        )
    }
}
