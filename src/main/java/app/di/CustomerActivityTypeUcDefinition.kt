package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.customeractivitytype.CustomerActivityTypeUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc

import core.scope.Scope
import parameter.ParametersHolder
import function.BiLambda

/**
 * Builds a CustomerActivityTypeUc whose only dependency, CustomerInfoUc, is resolved from the
 * given scope; the parameters holder is ignored.
 */
internal object CustomerActivityTypeUcDefinition : BiLambda<Scope, ParametersHolder, CustomerActivityTypeUc> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomerActivityTypeUc {
        return CustomerActivityTypeUc(
            scope.get<CustomerInfoUc>(),
        )
    }
}
