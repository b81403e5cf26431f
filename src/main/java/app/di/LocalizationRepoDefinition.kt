package app.di

import android.content.SharedPreferences

import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo
import com.dalbetra.brarilia.android.settings.data.localization.LocalizationRepoImpl

/**
 * LocalizationRepoImpl reads from the single unqualified SharedPreferences binding in the scope.
 */
object LocalizationRepoDefinition : (ur.a_2, rr.a_2) -> LocalizationRepo {
    override fun invoke(scope: ur.a_2, parameters: rr.a_2): LocalizationRepo {
        return LocalizationRepoImpl(
            scope.d<SharedPreferences>(SharedPreferences::class, null, null)
        )
    }
}
