/*
 * Creates the customer activity type use case and wires in the customer info use case resolved
 * from the Koin scope.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customeractivitytype.CustomerActivityTypeUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Shaped as Function2 to match Koin's definition signature of a Scope plus a ParametersHolder.
 */
internal object CustomerActivityTypeUcDefinition : Function2<Scope, ParametersHolder, CustomerActivityTypeUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerActivityTypeUc {
        return CustomerActivityTypeUc(
            scope.get<CustomerInfoUc>(),
        )
    }
}
