/*
 * Koin definition that binds LocalizationRepo to LocalizationRepoImpl, giving it the unqualified
 * SharedPreferences definition, which ResetDeviceUcDefinition also requests.
 */
package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo
import com.dalbetra.banksmart.android.core.data.localization.LocalizationRepoImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LocalizationRepoDefinition : (Scope, ParametersHolder) -> LocalizationRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalizationRepo {
        // If SharedPreferences has no definition, resolution fails here.
        return LocalizationRepoImpl(
            scope.get<SharedPreferences>(SharedPreferences::class, null, null)
        )
    }
}
