/*
 * Supplies SaveDataRepo as a new SaveDataRepoImpl that takes no constructor arguments.
 */
package app.di

import com.dalbetra.banksmart.android.core.data.savedata.SaveDataRepoImpl
import com.dalbetra.banksmart.android.core.domain.repository.SaveDataRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveDataRepoFactory : (Scope, ParametersHolder) -> SaveDataRepo {
    /**
     * No lookups happen, so this definition cannot fail on a missing binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SaveDataRepo =
        SaveDataRepoImpl()
}
