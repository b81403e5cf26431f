package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.datasource.DataSourceUc
import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo

/**
 * Wraps the data source repository in its use case; resolution fails if no DataSourceRepo is
 * registered.
 */
internal object DataSourceUcDefinition : (ur.a_2, rr.a_2) -> DataSourceUc {

    override fun invoke(scope: ur.a_2, params: rr.a_2): DataSourceUc {
        return DataSourceUc(
            scope.d(DataSourceRepo::class, null, null)
        )
    }
}
