package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.data.datasource.DataSourceRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.DataSourceRepo

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.google.gson.Gson

/**
 * Backs DataSourceRepoImpl with both SharedPreferences and Gson, so both must be bound in
 * the scope.
 */
internal class DataSourceRepoFactory : Function2<Scope, ParametersHolder, DataSourceRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): DataSourceRepo {
        return DataSourceRepoImpl(
            scope.get<SharedPreferences>(),
            scope.get<Gson>(),
        )
    }
}
