/*
 * Produces a SaveDataUc on every invocation, passing it the SaveDataRepo resolved from the Koin
 * scope. Any injection parameters are ignored.
 */
package app.di

import com.dalbetra.banksmart.android.core.domain.interactor.savedata.SaveDataUc
import com.dalbetra.banksmart.android.core.domain.repository.SaveDataRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveDataUcDefinition : (Scope, ParametersHolder) -> SaveDataUc {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveDataUc {
        return SaveDataUc(
            scope.get<SaveDataRepo>()
        )
    }
}
