/*
 * Provides DynamicFormUc to Koin, passing it the DynamicFormDataRepo resolved from the same scope.
 * The ParametersHolder argument is not read.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.dynamicform.DynamicFormUc
import com.dalbetra.banksmart.android.core.domain.repository.DynamicFormDataRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicFormUcDefinition : (Scope, ParametersHolder) -> DynamicFormUc {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicFormUc {
        return DynamicFormUc(
            scope.get<DynamicFormDataRepo>()
        )
    }
}
