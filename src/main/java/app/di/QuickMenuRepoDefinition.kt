/*
 * Koin definition that binds QuickMenuRepo to QuickMenuRepoImpl, handing it only the quick-menu
 * DAO taken from AppDatabase rather than the whole database.
 */
package app.di

import com.dalbetra.banksmart.android.core.db.AppDatabase
import com.dalbetra.banksmart.android.core.domain.repository.QuickMenuRepo
import com.dalbetra.banksmart.android.core.data.quickmenu.QuickMenuRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object QuickMenuRepoDefinition : (Scope, ParametersHolder) -> QuickMenuRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickMenuRepo {
        // The DAO is fetched from the resolved database on each invocation.
        return QuickMenuRepoImpl(
            scope.get<AppDatabase>(AppDatabase::class, null, null).quickMenuDao()
        )
    }
}
