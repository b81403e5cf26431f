/*
 * Builds DataSourceUc around the DataSourceRepo found in the calling scope; nothing else is
 * needed, and the passed parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DataSourceUcDefinition : (Scope, ParametersHolder) -> DataSourceUc {

    override fun invoke(scope: Scope, params: ParametersHolder): DataSourceUc {
        return DataSourceUc(
            scope.get(DataSourceRepo::class, null, null)
        )
    }
}
