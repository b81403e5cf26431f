/*
 * Wraps the scope's DataPackRepo in a DataPackUc, and the object's function type lets it serve
 * directly as a Koin definition.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.data_package.DataPackUc
import com.dalbetra.banksmart.android.core.domain.repository.DataPackRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DataPackUcFactory : (Scope, ParametersHolder) -> DataPackUc {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DataPackUc {
        return DataPackUc(scope.get<DataPackRepo>())
    }
}
