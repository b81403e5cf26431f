/*
 * Supplies the AlertLogModelConverter binding as a function of scope and parameters, returning
 * AlertLogModelConverterImpl with no dependencies drawn from either.
 */
package app.di

import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverter
import com.dalbetra.banksmart.android.core.db.converter.AlertLogModelConverterImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AlertLogModelConverterDefinition : (Scope, ParametersHolder) -> AlertLogModelConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): AlertLogModelConverter {
        // Neither argument is read, so nothing needs to be registered first.
        return AlertLogModelConverterImpl()
    }
}
